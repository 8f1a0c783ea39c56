/*
 * Shows download progress for a new APK as a notification driven by RxBus events.
 * startUpdateService stores the caller's context in a static field and starts this service with an
 * explicit, package-bound Intent carrying the URL and save path. onHandleIntent then shows a toast
 * and a progress notification and subscribes to ApkLoadingBean events. Each event refreshes the
 * notification, and once progress rounds to 100% the notification is cancelled and the
 * subscription disposed.
 */
package com.welvidor.framework.utils.upgrade;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.welvidor.framework.R;
import com.welvidor.framework.notification.NotificationUtils;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Describe: 下载apk 的服务
 */
public class UpgradeService extends IntentService {
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";//新版apk文件下载地址
    public static final String ACTION_DOWNLOAD = "intentservice.ACTION_DOWNLOAD";
    public static final String APK_PATH = "APK_PATH";//下载文件保存的路径
    /**
     * Holds the RxBus subscription so it can be disposed once progress reaches 100%.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private static Context mContext;

    public UpgradeService() {
        super("UpdateApkService");
    }

    /**
     * 启动下载服务
     *
     * @param context
     * @param url      apk文件地址
     * @param apkPath  下载文件保存的路径
     */
    public static void startUpdateService(Context context, String url, String apkPath) {
        mContext = context;
        Intent intent = new Intent(context, UpgradeService.class);
        // Binds the Intent to this app's package so no other app's service can receive it.
        intent.setPackage(context.getPackageName());
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, url);
        intent.putExtra(APK_PATH, apkPath);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_DOWNLOAD.equals(action)) {
                ToastUtil.showToast("开始下载...");
                NotificationUtils.showProgressNotification("下载最新版中", R.drawable.icon_back_title2, 0, 0);
                intent.getStringExtra(DOWNLOAD_URL);
                intent.getStringExtra(APK_PATH);
                subscribeEvent();
            }
        }
    }

    /**
     * 监听更新事件
     */
    private void subscribeEvent() {
        // IntentService stops after onHandleIntent returns, yet this subscription stays in
        // mCompositeDisposable until the download reaches 100, so it can still cancel the
        // notification; then it is disposed.
        RxBus.getDefault().toObservable(ApkLoadingBean.class)
                .subscribe(new Observer<ApkLoadingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApkLoadingBean apkLoadingBean) {
                        // Converts to double first so the division isn't integer division; e.g.
                        // progress 512 of total 1024 gives 50.
                        int rate = (int) Math.round((double) apkLoadingBean.getProgress() / apkLoadingBean.getTotal() * 100);
                        NotificationUtils.showProgressNotification("下载最新版中", R.drawable.icon_back_title2, 0, 0);
                        // Because of rounding the notification is cancelled from 99.5% upward,
                        // e.g. 9996 of 10000 rounds to 100.
                        if (rate == 100) {
                            NotificationUtils.cancelNotification(getApplicationContext());
                            // clear disposes the subscription but leaves the composite usable for
                            // later subscriptions.
                            mCompositeDisposable.clear();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resubscribes so progress events posted after an error or completion are
                        // still received.
                        subscribeEvent();
                    }

                    @Override
                    public void onComplete() {
                        subscribeEvent();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("test", "UpdateService is destory");
    }

}
