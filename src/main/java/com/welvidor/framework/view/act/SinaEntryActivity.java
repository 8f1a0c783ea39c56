/*
 * Shares text plus an image to Weibo through the SDK's share handler, then closes itself once the
 * SDK reports the outcome. initViews builds the handler and reads the intent extras to choose
 * between a local image path and raw image bytes. Both variants fill a WeiboMultiMessage and hand
 * it to sendMultiMessage. The result comes back through onNewIntent, which routes it to the three
 * WbShareCallback methods.
 */
package com.welvidor.framework.view.act;

import android.content.Intent;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.SDKHelperUtil;
import com.welvidor.framework.utils.util.ToastUtil;

/**
 * 描述：微博分享回调实体类
 */
public class SinaEntryActivity extends FrameActivity implements WbShareCallback {
    /**
     * Intent extra keys that callers use to pass the share content; SINA_TYPE selects the
     * local-path variant when true.
     */
    public static final String SINA_TEXT_CONTENT = "sina_text_content";
    public static final String SINA_IMG_DATA = "sina_img_data";
    public static final String SINA_IMAGE_PATH = "sina_imagePath";
    public static final String SINA_TYPE = "SINA_Type";

    private WbShareHandler shareHandler;

    /**
     * Left empty, so no content view is set; the activity exists only to run the share and receive
     * its result.
     */
    @Override
    protected void setRootView() {
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    public void initViews() {
        super.initViews();


        // The handler must exist before either share method runs and before onNewIntent, since
        // both call it.
        shareHandler = SDKHelperUtil.getIWeiboAPI(this);

        // A missing or false SINA_TYPE falls through to the byte-array variant.
        if (getIntent().getExtras().getBoolean(SINA_TYPE, false)) {
            shareToSina();
        } else {
            shareImageDataToSina();
        }
    }

    /**
     * 分享本地路径图片和文字
     */
    private void shareToSina() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // Missing path or text extras become empty strings rather than null.
        imageObject.imagePath = getIntent().getExtras().getString(SINA_IMAGE_PATH, "");

        weiboMessage.imageObject = imageObject;

        TextObject textObject = new TextObject();
        textObject.text = getIntent().getExtras().getString(SINA_TEXT_CONTENT, "");
        weiboMessage.textObject = textObject;

        sendMultiMessage(weiboMessage);
    }


    /**
     * 分享图片数据和文字
     */
    private void shareImageDataToSina() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = getIntent().getExtras().getString(SINA_TEXT_CONTENT, "");
        ImageObject imageObject = new ImageObject();
        // Bundle.getByteArray returns null when the extra is absent, so the image object may carry
        // no data.
        imageObject.imageData = getIntent().getExtras().getByteArray(SINA_IMG_DATA);

        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;

        sendMultiMessage(weiboMessage);
    }

    private void sendMultiMessage(WeiboMultiMessage weiboMessage) {
        shareHandler.shareMessage(weiboMessage, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client reports back with a new intent to this activity; doResultIntent reads
        // it and calls the matching callback below on this.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.showToast("分享成功");
        finish();
    }

    @Override
    public void onWbShareCancel() {
        // Every outcome finishes the activity; cancel is the only one that shows no toast.
        finish();
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast("分享失败");
        finish();
    }
}
