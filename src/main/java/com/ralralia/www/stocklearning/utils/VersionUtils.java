/*
 * Checks for, downloads and installs a newer build of the app. doNewVersionUpdate compares
 * versions with compareNew and shows an UpgradeDialog. Confirming the dialog starts downNewApk,
 * which downloads on an IO thread, writes the APK through saveFile, then calls installProcess on
 * the main thread. On Android 8.0 and later that step may first route through the unknown-sources
 * settings screen, and installApk launches the installer only for an archive whose package and
 * signatures match the running app. saveFile sets NEW_APK_PATH, which installApk reads, so a save
 * must come before an install.
 */
package com.ralralia.www.stocklearning.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.bean.ClientInfoBean;
import com.ralralia.www.stocklearning.ui.pop.UpgradeDialog;
import com.ralralia.www.stocklearning.ui.pop.UpgradeProgressDialog;
import com.ralralia.www.stocklearning.utils.api.UpgradeApi;
import com.ralralia.www.stocklearning.utils.okhttp_progress.HRetrofitProgressHelper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.ResponseBody;

public class VersionUtils {

    public static final String NEW_APK_DIR="new_app";
    public static final String NEW_APK_NAME="new_app.apk";

    //在saveFile中赋值
    public static String NEW_APK_PATH="";

    /**
     * Holds the last dialog created; while it is showing, further doNewVersionUpdate calls return
     * without opening a second dialog.
     */
    private static UpgradeDialog upgradeDialog;

    // 获取当前系统的版本信息
    public static  String getSysVersion(){
        // Stays null when the package lookup throws, so callers get null rather than an exception.
        String version=null;
        try {
            PackageManager manager= BaseApplication.getAppContext().getPackageManager();
            PackageInfo info=manager.getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            version=info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void doNewVersionUpdate(Context context, final ClientInfoBean bean, String oldVersion) {
        // Only a strictly newer server version shows the dialog; an equal or unparsable one does
        // nothing.
        if (compareNew(bean.getVersion(), oldVersion)) {
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                return;
            }
            UpgradeDialog.Builder builder = new UpgradeDialog.Builder(context);
            builder.setTitle("发现新版本")
                    .setVersion("v" + bean.getVersion())
                    .setContent(bean.getDescription())
                    .setUpgrade(bean.getIs_upgrade() == 1);
            builder.setSureListener(new UpgradeDialog.UpgradeListener() {
                @Override
                public void sure() {
                    showDownFile(context, bean);
                }
            });
            upgradeDialog = builder.create();
            upgradeDialog.show();
        }
    }

    public static void showDownFile(Context context,ClientInfoBean bean){
        UpgradeProgressDialog.Builder builder = new UpgradeProgressDialog.Builder(context);
        UpgradeProgressDialog upgradeProgressDialog = builder.create();
        // The dialog is shown before the download starts, so the progress callbacks have somewhere
        // to post.
        upgradeProgressDialog.show();
        downNewApk(context,bean,upgradeProgressDialog);
    }

    public static void downNewApk(final Context context, ClientInfoBean bean, final UpgradeProgressDialog progressDialog){
        String downPath = bean.getUrl();
        HRetrofitProgressHelper.getInstance(context).registerDownloadProgress(new HRetrofitProgressHelper.DownloadProgress() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                Log.d("Dodos", "bytesRead = " + bytesRead + "  contentLength  =" + contentLength+" done ="+done);
                // Progress as a whole percent: 512 of 2048 bytes gives 25. With a contentLength of
                // 0, the float division yields infinity or NaN, which the cast turns into
                // Integer.MAX_VALUE or 0.
                int per = (int) (100.00f * bytesRead / contentLength);
                progressDialog.postProgress(per);
            }
        });
        Observable<ResponseBody> obs = HRetrofitProgressHelper.getInstance(context).getSpeUrlService(MTConst.UDS_URL, UpgradeApi.class).getNewApk(downPath);
        // The first observeOn keeps saveFile's disk writes on an IO thread. The second moves the
        // dialog and install steps to the main thread, where UI calls belong.
        obs.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                // saveFile catches its own IOExceptions, so a failed write still reaches the
                // success consumer. installApk's signature check then rejects a file that cannot
                // be read as this app's archive.
                saveFile(responseBody);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                downOver(progressDialog);
                installProcess(context);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error the progress dialog is only dismissed: no message is shown and no
                // install starts.
                downOver(progressDialog);
            }
        });
    }

    public static void downOver(UpgradeProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Streams the body in 2048-byte chunks to new_app.apk inside the cache subfolder new_app. Any
     * earlier copy is replaced, since FileOutputStream truncates an existing file.
     */
    public static void saveFile(ResponseBody body) {
        String destFileDir = getDiskCacheDir(BaseApplication.getAppContext(),NEW_APK_DIR);
        // Set before writing, so it holds the directory even when the write below fails.
        NEW_APK_PATH = destFileDir;
        String destFileName = NEW_APK_NAME;
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                // Only len bytes are written, because the last read may fill less than the whole
                // buffer.
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
            }
        }
    }

    /**
     * 获取磁盘缓存地址
     * @param context
     * @param uniqueName 文件夹名称
     * @return
     */
    public static String getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // External cache is used when storage is mounted or not removable, otherwise internal
        // cache. For uniqueName "new_app", the result is that cache path followed by
        // File.separator and "new_app".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath + File.separator + uniqueName;
    }

    /**
     * 比较版本new是否大于old。若大于new，返回true，反之false。
     * 检查标准x.x.x
     * @param _new
     * @param _old
     * @return
     */
    public static boolean compareNew(String _new,String _old) {
        if (!TextUtils.isEmpty(_new)) {
            String[] _news = _new.split("\\.");
            // _old must be non-null once _new is non-empty, or split throws NullPointerException.
            String[] _olds = _old.split("\\.");
            // Versions without exactly three parts, such as "1.2", always compare as not newer. A
            // part that is not a number makes Long.valueOf throw NumberFormatException.
            if (_news.length == 3 && _olds.length == 3) {
                for (int i = 0; i < 3; i++) {
                    // Parts compare as numbers, so "1.2.10" against "1.2.9" gives true where a
                    // string compare would not. equals compares values, while == on boxed Longs
                    // would compare references outside the cached range of -128 to 127.
                    if (Long.valueOf(_news[i]).equals(Long.valueOf(_olds[i]))) {
                        continue;
                    } else if (Long.valueOf(_news[i]) > Long.valueOf(_olds[i])) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        // Reached for an empty _new, wrong part counts, and fully equal versions such as "2.0.1"
        // against "2.0.1".
        return false;
    }


    public static void installProcess(Context context) {
        //8.0以上版本需要先授予app安装权限，在继续安装流程
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            // The cast below throws ClassCastException unless context is a FrameActivity.
            if(!haveInstallPermission){
                //没有安装三方应用权限，需要手动授予，跳转到未知应用来源权限设置界面
                startInstallPermissionSettingActivity((FrameActivity) context);
                ToastUtil.showToast("安装应用需要打开未知来源权限，请去设置中开启权限");
                return;
            }
        }
        installApk(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void startInstallPermissionSettingActivity(final FrameActivity act) {
        Uri packageURI = Uri.parse("package:" + act.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 10086 is what the result listener below matches on.
        act.startActivityForResult(intent, 10086);
        // The listener is set on the activity after launching. The settings screen returns no
        // result, so it installs once the permission has been granted.
        act.setResultListener(new FrameActivity.OnActResultListener() {
            @Override
            public void callResultListener(int requestCode, int resultCode, Intent data) {
                // Checking the permission again means that coming back without granting it leaves
                // the install undone.
                if (requestCode == 10086 && act.getPackageManager().canRequestPackageInstalls()) {
                    installApk(act);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void installApk(Context context){
        // Rebuilds the path saveFile wrote to from NEW_APK_PATH and NEW_APK_NAME.
        File file = new File(NEW_APK_PATH, NEW_APK_NAME);
        if (!isSignedAsCurrentApp(context, file)) {
            // A rejected archive is deleted, so a retry must download it again.
            file.delete();
            ToastUtil.showToast("安装包校验失败，请重新下载");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.top.stocklearning.fileprovider", file);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    private static boolean isSignedAsCurrentApp(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            // Returns null when the file is missing or cannot be parsed as an APK, which fails the
            // check.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Either side lacking signatures counts as a mismatch rather than as an empty-set
            // match.
            if (archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Sets ignore order: archive signatures {A, B} match installed {B, A}, but {A} does
            // not match {A, B}.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing installed package, reports the archive as not
            // matching.
            return false;
        }
    }

}
