/*
 * Bottom-anchored share dialog that sends a course video to QQ, Qzone, a Weixin chat, the Weixin
 * timeline or the Sina entry activity. The constructor sets the content layout and creates the
 * Tencent and Weixin API handles. It then wires the five rows so that their taps reach onClick.
 * setShareBean must run before any tap: it builds the shared ShareBean from a VideoBean and starts
 * an asynchronous Glide load of the cover, which fills the thumbnail bytes later. onClick tags the
 * bean with a share type, calls the matching sender and closes the dialog, and the QQ and Qzone
 * senders post a BaseEvent on success.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welvidor.framework.base.BaseEvent;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.bean.ShareBean;
import com.welvidor.framework.db.entity.VideoBean;
import com.welvidor.framework.utils.util.SDKHelperUtil;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.YisLoger;
import com.welvidor.framework.utils.util.img.BitmapDecodeUtil;
import com.welvidor.framework.utils.util.img.BitmapUtils;
import com.welvidor.framework.view.act.SinaEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * These are the five clickable share rows. Each is registered with this dialog as its click
     * listener in initViews, and each gets the same kind of selector background.
     */
    protected LinearLayout ll_sina;
    protected LinearLayout ll_qq;
    protected LinearLayout ll_weixin;
    protected LinearLayout ll_qzone;
    protected LinearLayout ll_weixincircle;

    /**
     * The host activity supplies the application context for the SDK handles and backgrounds. It
     * also starts the Sina entry activity and gives the app name placed in QQ and Qzone shares.
     */
    protected FrameActivity act;

    /**
     * This is the payload for every sender. It stays null until setShareBean runs, and onClick
     * dereferences it directly.
     */
    protected ShareBean shareBean;

    protected Tencent mTencent;
    protected IWXAPI api;

    /**
     * The order matters: the content layout is set first so that the row lookups in initViews find
     * their views, and the SDK handles exist before any click can reach a sender.
     */
    public ShareAlertDialog(FrameActivity context) {
        super(context, R.style.custom_dialog);
        act = context;
        initRootView();
        initParams();
        initViews(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The window spans the full width and wraps its content height, and together with the bottom
     * gravity set in the constructor it sits at the foot of the screen.
     */
    protected void initLocation() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Shows the dialog and then applies the full-width window size; a plain show() call skips that
     * sizing.
     */
    public void showDialog() {
        show();
        initLocation();
    }

    protected void initRootView() {
        this.setContentView(R.layout.layout_dialog_share);
    }

    /**
     * Any exception from Tencent.createInstance is swallowed. The Weixin handle comes from
     * SDKHelperUtil with the application context.
     */
    private void initParams() {
        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", act.getApplicationContext());
        } catch (Exception e) {
        }
        api = SDKHelperUtil.getIWXAPI(act.getApplicationContext());
    }

    /**
     * Passing true to the findViewById overload registers this dialog as each row's click
     * listener.
     */
    protected void initViews(Activity context) {
        ll_sina = findViewById(R.id.ll_sina, true);
        ll_qq = findViewById(R.id.ll_qq, true);
        ll_weixin = findViewById(R.id.ll_weixin, true);
        ll_qzone = findViewById(R.id.ll_qzone, true);
        ll_weixincircle = findViewById(R.id.ll_weixincircle, true);

        initViewsBg();
    }

    protected void initViewsBg() {
        setBgs(ll_sina);
        setBgs(ll_qq);
        setBgs(ll_weixin);
        setBgs(ll_qzone);
        setBgs(ll_weixincircle);
    }

    /**
     * Builds a fresh selector drawable for each row from a gray color and the default background
     * color.
     */
    private void setBgs(LinearLayout ll) {
        ll.setBackground(SelectorUtil.getDrawable(act.getApplicationContext(), R.color.color_gray_default, R.color.bg_default));
    }

    /**
     * Swaps the activity used by later clicks. The SDK handles created in the constructor keep the
     * first activity's application context.
     */
    public void setAct(FrameActivity act) {
        this.act = act;
    }

    /**
     * Builds the bean only on the first call; later calls, even with another video, are ignored
     * while shareBean is non-null. The title, intro and cover path come from the video and the
     * image URL type is 1. The tag URL is a fixed course-info address ending in videoId= followed
     * by the video id.
     */
    public void setShareBean(VideoBean bean) {
        if (shareBean == null) {
            shareBean = new ShareBean();
            shareBean.setTitle(bean.getVideo_name());
            shareBean.setImageUrlType(1);
            shareBean.setContent(bean.getVideo_intro());
            shareBean.setImageUrl(bean.getCover_path());
            shareBean.setTagUrl("http://www.course-site.example/toCourseInfo?videoId=" + bean.getVideo_id());
            // Glide delivers the cover asynchronously at 90 by 90 pixels. A Weixin share made
            // before the load finishes sends whatever getThumb holds at that moment.
            Glide.with(BaseApplication.getAppContext())
                    .load(bean.getCover_path())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(90, 90) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                // Encodes the bitmap into bytes for the Weixin thumbnail. A
                                // failure is ignored and leaves the thumb unset.
                                shareBean.setThumb(BitmapDecodeUtil.bmpToByteArray(resource, true));
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    /**
     * The share type codes set here are 5 for Sina, 1 for both QQ and Qzone, and 3 for both Weixin
     * targets. Unknown ids fall through, and in every case the dialog is then dismissed if it is
     * still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sina:
                shareBean.setTypeShare(5);
                act.startAct(SinaEntryActivity.class);
                break;
            case R.id.ll_qq:
                shareBean.setTypeShare(1);
                shareToQQ();
                break;
            case R.id.ll_weixin:
                shareBean.setTypeShare(3);
                share2weixin(0);
                break;
            case R.id.ll_qzone:
                shareBean.setTypeShare(1);
                shareToQzone();
                break;
            case R.id.ll_weixincircle:
                shareBean.setTypeShare(3);
                share2weixin(1);
                break;
            default:
                break;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Sends a default-type QQ share. The title, summary and target URL come from the bean, the
     * image is passed as a remote URL, and the app label is used as the app name.
     */
    private void shareToQQ() {
        final Bundle params = new Bundle();
        //这里的分享链接根据不同的业务，做出相应的改变。
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getImageUrl());
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);//分享的类型
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());//分享的标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());//分享的摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareBean.getTagUrl());//这条分享消息被好友点击后的跳转URL

        //将分享的应用名字显示到分享面板的标题名字。
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, act.getApplicationInfo().name);
        // On success it shows a toast and posts a BaseEvent tagged ShareQQ on the default
        // EventBus. Errors are only logged, and a cancel does nothing.
        mTencent.shareToQQ(act, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtil.showToast("分享成功");
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setTypeTag("ShareQQ");
                EventBus.getDefault().post(baseEvent);
            }

            @Override
            public void onError(UiError uiError) {
                YisLoger.debug(uiError.errorDetail + "      " + uiError.errorMessage + "       " + uiError.errorCode);

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Builds a Qzone share with key type 0 from the bean's title, content and tag URL. The image
     * URL is split on commas, so "a.jpg,b.jpg" gives a two-item list and a value without commas
     * gives one item. A null or empty value gives an empty list.
     */
    private void shareToQzone() {
        //分享类型
        final Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 0);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareBean.getTagUrl());
        ArrayList<String> imagesList = new ArrayList<>();
        if (!TextUtils.isEmpty(shareBean.getImageUrl()) && shareBean.getImageUrl().contains(",")) {
            String[] split = shareBean.getImageUrl().split(",");
            for (String item : split) {
                imagesList.add(item);
            }
        } else if (!TextUtils.isEmpty(shareBean.getImageUrl()) && !shareBean.getImageUrl().contains(",")) {
            imagesList.add(shareBean.getImageUrl());
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imagesList);
        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, act.getApplicationInfo().name);
        // Success posts a BaseEvent tagged ShareQzone, separate from the QQ tag, so that
        // subscribers can tell the two outcomes apart.
        mTencent.shareToQzone(act, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtil.showToast("分享成功");
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setTypeTag("ShareQzone");
                EventBus.getDefault().post(baseEvent);
            }

            @Override
            public void onError(UiError uiError) {
                YisLoger.debug(uiError.errorDetail + "      " + uiError.errorMessage + "       " + uiError.errorCode);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A flag of 0 sends to a Weixin chat session and any other value sends to the timeline. When
     * the Weixin app is not installed, only a toast is shown. The message is a webpage object that
     * points at the tag URL.
     */
    private void share2weixin(int flag) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareBean.getTagUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.getTitle();
            msg.description = shareBean.getContent();
            // shareBean.getThumb()要小于32k
            Bitmap bmp = BitmapUtils.getBitmapFromeBytesBySize(shareBean.getThumb(), 32 * 1024, R.mipmap.ic_launcher_round_svg);
            msg.setThumbImage(bmp);
            // The local bitmap is recycled right after it is set as the message thumbnail.
            bmp.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = (flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
            // 调用api接口发送数据到微信
            api.sendReq(req);
        }
    }

    /**
     * A generic lookup that casts unchecked to the caller's expected type. With clickAble true it
     * also routes the view's clicks to onClick.
     */
    protected <T extends View> T findViewById(int id, boolean clickAble) {
        View view = findViewById(id);
        if (clickAble) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }

    /**
     * 检查应用是否已经安装
     */
    public boolean checkInstallation(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception is turned into false.
        try {
            getContext().getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 处理图片分享给微信好友
     */
    public void shareImgToWeixin(String packageNames, String className, boolean isWeiXin) {
        // Decodes the launcher icon and inserts it into the device's media store to obtain a
        // content URI, which adds a new gallery image on each call.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.ic_launcher_round_svg);
        Uri uriToImage = Uri.parse(MediaStore.Images.Media.insertImage(this.getContext().getContentResolver(), bitmap, null, null));
        Intent shareIntent = new Intent();
        //分享的界面 ，包名，类的全路径名称
        ComponentName comp = new ComponentName(packageNames, className);
        // The explicit component sends the intent directly to the given package and activity
        // class, with no chooser shown.
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND);
        // With isWeiXin the intent goes out as plain text without the image stream. Otherwise it
        // is an image share that carries the inserted image URI.
        if (isWeiXin) {
            shareIntent.setType("text/plain");
        } else {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        }
        shareIntent.putExtra(Intent.EXTRA_TITLE, "折买买");
        // The text body is the bean's content, so setShareBean must have run before this method is
        // called.
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBean.getContent());
        this.getContext().startActivity(shareIntent);
    }

    /**
     * Queries every activity that accepts a plain-text ACTION_SEND and logs each package and class
     * name. Like shareImgToWeixin, it inserts the launcher icon into the media store first.
     */
    public void getAllTypeInfo() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.ic_launcher_round_svg);
        Uri uriToImage = Uri.parse(MediaStore.Images.Media.insertImage(this.getContext().getContentResolver(), bitmap, null, null));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resolveInfoList = this.getContext().getPackageManager().queryIntentActivities(shareIntent, PackageManager.GET_INTENT_FILTERS);
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ComponentName componentName = new ComponentName(resolveInfoList.get(i).activityInfo.packageName, resolveInfoList.get(i).activityInfo.name);
            YisLoger.logTagI("commp   ", componentName.getPackageName() + "\n" + componentName.getClassName());
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
