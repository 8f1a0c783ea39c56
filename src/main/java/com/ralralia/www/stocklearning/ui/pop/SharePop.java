/*
 * Bottom popup that shares one piece of content to WeChat chat, WeChat Moments, QQ or Sina. Before
 * any share button is pressed, the caller must fill the shared ShareBean through
 * setInformationBean (remote cover) or setLocalInformationBean (bundled image). Otherwise onClick
 * dereferences a null shareBean. init creates the QQ and WeChat API handles. Each click builds the
 * platform request from shareBean and then dismisses the popup.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welvidor.framework.base.BaseEvent;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.bean.ShareBean;
import com.welvidor.framework.utils.io.FileUtil;
import com.welvidor.framework.utils.io.FileUtils;
import com.welvidor.framework.utils.util.SDKHelperUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.YisLoger;
import com.welvidor.framework.utils.util.img.BitmapDecodeUtil;
import com.welvidor.framework.utils.util.img.BitmapUtils;
import com.welvidor.framework.utils.util.img.ResHelper;
import com.welvidor.framework.view.act.SinaEntryActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SharePop extends BasePopu {


    private LinearLayout         weixin;
    private LinearLayout         pengyouquan;
    private LinearLayout         qq;
    private LinearLayout         sina;
    private TextView             mBtnCancel;
    /**
     * WeChat API handle from SDKHelperUtil, created in initParams and used by share2weixin.
     */
    protected IWXAPI             api;
    /**
     * QQ handle created in initParams. If createInstance throws, it stays null.
     */
    protected Tencent            mTencent;
    /**
     * Share payload created lazily by either setter and reused across later calls.
     */
    protected   ShareBean        shareBean;
    InformationBean mInformationBean;

    public SharePop(FrameActivity act) {
        super(act, R.layout.layout_just_share_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected void init() {
        // initParams runs before the buttons are bound, so the API handles exist by the time any
        // click arrives.
        initParams();
        weixin = findViewsId(R.id.btn_weixin, true);
        pengyouquan = findViewsId(R.id.btn_pengyouquan, true);
        qq = findViewsId(R.id.btn_qq, true);
        sina = findViewsId(R.id.btn_sina, true);
        mBtnCancel = findViewsId(R.id.btn_cancel, true);
    }

    /**
     * Every share branch dismisses right after handing off the request, so the popup closes
     * whatever the platform result is. Both WeChat scenes set typeShare 3, QQ sets 1, and the Sina
     * branch leaves it unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_pengyouquan:
                shareBean.setTypeShare(3);
                share2weixin(SendMessageToWX.Req.WXSceneTimeline);
                dismiss();
                break;
            case R.id.btn_qq:
                shareBean.setTypeShare(1);
                shareToQQ();
                dismiss();
                break;
            case R.id.btn_sina:
                shareToSina();
                dismiss();
                break;

            case R.id.btn_weixin:
                shareBean.setTypeShare(3);
                share2weixin(SendMessageToWX.Req.WXSceneSession);
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Both SDK handles use the application context, so they do not keep a reference to the
     * activity.
     */
    private void initParams() {
        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext());
        } catch (Exception e) {
        }
        api = SDKHelperUtil.getIWXAPI(mActivity.getApplicationContext());
    }


    /**
     * Sends title, summary, target link and app name to QQ. Success shows a toast and posts a
     * BaseEvent tagged "ShareQQ" on the default EventBus for other screens to react to. Errors are
     * only logged.
     */
    private void shareToQQ() {
        Bundle params = new Bundle();

        // Type 0 means shareBean holds a local file path (set by setLocalInformationBean).
        // Otherwise it holds a remote URL.
        if (shareBean.getImageUrlType() == 0) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareBean.getImageUrl());
        } else {
            params.putString("imageUrl", shareBean.getImageUrl());
            params.putInt("req_type", 1);
        }

        params.putInt("req_type", 1);
        params.putString("title", shareBean.getTitle());
        params.putString("summary", shareBean.getContent());
        params.putString("targetUrl", shareBean.getTagUrl());
        params.putString("appName", mActivity.getApplicationInfo().name);

        mTencent.shareToQQ(mActivity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtil.showToast("分享成功");
                BaseEvent event = new BaseEvent();
                event.setTypeTag("ShareQQ");
                EventBus.getDefault().post(event);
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
     * Shares a web-page message whose link is tagUrl. If WeChat is not installed, only a toast is
     * shown and nothing is sent.
     */
    private void share2weixin(int flag) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
        } else {
            //初始化一个WXWebpageObject对象，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareBean.getTagUrl();
            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.getTitle();   //分享的标题
            msg.description = shareBean.getContent();//分享的描述
            // The thumbnail is only attached when the byte array is present. For a remote cover,
            // this depends on the asynchronous Glide load having finished before the click. The
            // bytes are decoded to a bitmap of at most 30 * 1024 bytes, with the launcher icon as
            // fallback.
            if (shareBean.getThumb() != null) {    //分享的略缩图
                Bitmap bmp = BitmapUtils.getBitmapFromeBytesBySize(shareBean.getThumb(), 30 * 1024, R.mipmap.ic_launcher_round_svg);
                msg.setThumbImage(bmp);
                bmp.recycle();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Uses the current time in milliseconds as the transaction id, so each request gets a
            // distinct tag.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Any flag other than WXSceneSession is sent as WXSceneTimeline.
            req.scene = flag == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }



    /**
     * Opens SinaEntryActivity with image path, share text and thumbnail bytes. Without thumbnail
     * bytes, nothing is started.
     */
    private void shareToSina(){
        Bundle mBundle = new Bundle();
        mBundle.putString("sina_imagePath",shareBean.getImageUrl());
        mBundle.putString("sina_text_content",shareBean.getShareContent());
        if (shareBean.getThumb()!=null) {
            mBundle.putByteArray("sina_img_data",shareBean.getThumb());
            mBundle.putBoolean("SINA_Type",false);
            mActivity.startAct(SinaEntryActivity.class,mBundle);

        }
    }


    /**
     * Copies the news item into shareBean and marks the image as a remote URL (type 1). It then
     * loads the cover at 90 x 90 asynchronously and stores the compressed bytes as the thumbnail
     * when ready. Until then the thumbnail keeps any earlier value, or stays null.
     */
    public void setInformationBean(InformationBean bean) {
        mInformationBean = bean;
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        shareBean.setTitle(bean.getTitle());
        shareBean.setContent(bean.getShareContent());
        shareBean.setImageUrl(bean.getCover());
        shareBean.setImageUrlType(1);
        shareBean.setTagUrl(bean.getShareUrl());
        Glide.with(BaseApplication.getAppContext()).load(bean.getCover()).asBitmap().into(new SimpleTarget<Bitmap>(90, 90) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    shareBean.setThumb(BitmapDecodeUtil.bmpToByteArray(resource, true));
                } catch (Exception e)
                {

                }
            }
        });
    }


    /**
     * Variant that uses the bundled share_img_bg drawable. It stores the thumbnail bytes
     * synchronously and writes the bitmap to icon_app.jpg in the app's own cache folder. Type 0
     * makes shareToQQ send that file path as a local image.
     */
    public void setLocalInformationBean(InformationBean bean)
    {
        mInformationBean =bean;
        if (shareBean == null) {
            shareBean = new ShareBean();

        }
        shareBean.setTitle(bean.getTitle());
        shareBean.setContent(bean.getShareContent());
        shareBean.setTagUrl(bean.getShareUrl());
        Bitmap resource=BitmapUtils.drawableToBitamp(ResHelper.getResDrawable(R.drawable.share_img_bg));
        shareBean.setThumb(BitmapDecodeUtil.bmpToByteArray(resource, false));
        File localFile = FileUtils.getOwnCacheDirectory(BaseApplication.getAppContext(),
                "Financial_Management/Download");
        String fileLocalPath = FileUtil.createFile(resource, localFile, "icon_app.jpg");
        shareBean.setImageUrlType(0);
        shareBean.setImageUrl(fileLocalPath);

    }






    /**
     * Exposes the payload filled by the setters. It is null if neither setter has run.
     */
    public ShareBean getShareBean(){
        return shareBean;
    }


}
