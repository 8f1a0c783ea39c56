/*
 * Bottom popup that previews an information card and shares it as an image to a Weixin chat, the
 * Weixin timeline, QQ or the Sina entry activity. bindDatas builds two copies of the card through
 * ShareImgPopHelper: one is shown in the popup and the other is rendered off-screen. A click shows
 * a progress dialog and, unless a cached JPEG named from the item's id and title already exists,
 * renders the second copy to a bitmap on an io thread. saveBitmap then stores it, and only after
 * that does onShareClick run with the saved file path. The popup is dismissed right after the
 * click, while the save and the share continue in the background.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.utils.helper.ImageViewHelper;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welvidor.framework.base.BaseEvent;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.bean.ShareBean;
import com.welvidor.framework.utils.io.FileUtil;
import com.welvidor.framework.utils.util.OtherUtils;
import com.welvidor.framework.utils.util.SDKHelperUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.YisLoger;
import com.welvidor.framework.utils.util.advanced.Utils;
import com.welvidor.framework.utils.util.img.ImageUtils;
import com.welvidor.framework.view.act.SinaEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ShareImgPop extends BasePopu {

    private NestedScrollView mNsv;
    private LinearLayout mSvLinear;
    private LinearLayout mSvRelative;
    private ImageView mImageView;
    private LinearLayout mAllLinear;
    private LinearLayout weixin, pengyouquan, qq, sina;
    private TextView mBtnCancel;
    private TextView contentTv, kanduoNums, kankongNums, timeTv, titleTv, weekTv;
    private View mShowView, mShareView;
    /**
     * The path of the saved share JPEG. saveBitmap sets it before calling onShareClick, and each
     * sender reads it.
     */
    public String mBitmapLoaclPath;
    private ProgressBar mPbar;
    private InformationBean mInfoBean;

    // InformationBean数据，用来处理View信息
    private InformationBean shareInfo;

    // Handler用来做延迟
    Handler mHandler = new Handler(Looper.getMainLooper());

    // 分享功能
    protected ShareBean shareBean = new ShareBean();
    protected Tencent mTencent;
    protected IWXAPI api;

    /**
     * The popup spans the full width and wraps its height.
     */
    public ShareImgPop(FrameActivity act) {
        super(act, R.layout.layout_share_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * The SDK handles are created before the views are looked up. The four share buttons and
     * cancel are looked up with the clickable flag, and the scroll and layout views without it.
     */
    @Override
    protected void init() {
        initParams();
        mNsv = findViewsId(R.id.nest_scrollview, false);
        mImageView = findViewsId(R.id.share_img, false);

        mSvLinear = findViewsId(R.id.sv_linear, false);
        mSvRelative = findViewsId(R.id.sv_relative, false);

        weixin = findViewsId(R.id.btn_weixin, true);
        pengyouquan = findViewsId(R.id.btn_pengyouquan, true);
        qq = findViewsId(R.id.btn_qq, true);
        sina = findViewsId(R.id.btn_sina, true);
        mBtnCancel = findViewsId(R.id.btn_cancel, true);
    }

    /**
     * 通过ShareImgPopHelper.createNewestShareImg
     * 生成对应的View
     *
     * @param info InformationBean信息
     */
    public void bindDatas(InformationBean info) {
        // Two separate instances are made because a View can have only one parent. mShowView goes
        // into the popup, while mShareView stays detached so that it can be rendered.
        this.shareInfo = info;
        mShowView = ShareImgPopHelper.createNewestShareImg(mActivity, info);
        mShareView = ShareImgPopHelper.createNewestShareImg(mActivity, info);
    }


    /**
     * Works like the single-argument form but builds the hot-item card from the extra bean.
     */
    public void bindDatas(InformationBean info, Object bean) {
        this.shareInfo = info;
        mShowView = ShareImgPopHelper.createHotShareImg(mActivity, info, bean);
        mShareView = ShareImgPopHelper.createHotShareImg(mActivity, info, bean);
    }

    /**
     * Posts showBottom to the main-thread handler after the given number of milliseconds; for
     * example, 300 shows the popup 0.3 seconds later.
     */
    public void delayMillionsShowBottom(long millions) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBottom();
            }
        }, millions);
    }

    /**
     * Clearing the container first keeps repeated shows from adding mShowView again, which would
     * fail because the view already has that parent.
     */
    @Override
    public void showBottom() {
        super.showBottom();
        mSvRelative.removeAllViews();
        mSvRelative.addView(mShowView);
    }

    /**
     * 保存图片操作
     * 这里使用RXJava2来做操作
     *
     * @param bitmap bitmap类
     * @param v      被点击的分享按钮
     */
    @SuppressLint("CheckResult")
    private void saveBitmap(final Bitmap bitmap, final View v) {
        // The file name is the item id followed by its title, so id "12" and title "Daily" give
        // 12Daily.jpg in the picture_cache_path disk cache directory. Subscription and observation
        // both use the io scheduler, so the consumer, and with it onShareClick, runs on a
        // background thread.
        Observable.just(shareInfo.getId() + shareInfo.getTitle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        String picCachePath = OtherUtils.getDiskCacheDirect(Utils.getContext(), "picture_cache_path");
                        String fileLocalPath = FileUtil.createFile(bitmap, picCachePath, s + ".jpg");
                        return Observable.just(fileLocalPath);
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The path is stored before dispatch because the senders read mBitmapLoaclPath.
                // The progress dialog opened in onClick is closed afterwards.
                ShareImgPop.this.mBitmapLoaclPath = s;
                ShareImgPop.this.onShareClick(v);
                mActivity.dismissProgressDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure while creating the file shows its message in a toast and closes the
                // progress dialog, and no share is sent.
                ToastUtil.showToast("error:" + throwable.getMessage());
                mActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * Every button, cancel included, goes through rendering and saving before onShareClick runs.
     * The popup itself is dismissed at once.
     */
    @Override
    public void onClick(View v) {
        mActivity.showProDialog("数据请求中..");
        createShareImg(v);
        dismiss();
    }

    /**
     * 点击分享按钮
     *
     * @param v
     */
    private void onShareClick(View v) {
        // The share type codes are 3 for both Weixin targets and 1 for QQ; the Sina branch sets
        // none.
        switch (v.getId()) {
            case R.id.btn_weixin:
                shareBean.setTypeShare(3);
                share2weixin(0);
                break;
            case R.id.btn_pengyouquan:
                shareBean.setTypeShare(3);
                share2weixin(1);
                break;
            case R.id.btn_qq:
                // QQ is handed the local file path with image type 0, so shareToQQ sends a
                // picture-only share.
                shareBean.setImageUrl(mBitmapLoaclPath);
                shareBean.setTypeShare(1);
                shareBean.setImageUrlType(0);
                shareToQQ();
                break;
            case R.id.btn_sina:
                shareToSina();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 分享，这是相关设置部分
     */
    private void initParams() {
        // Any exception from Tencent.createInstance is swallowed. The Weixin handle comes from
        // SDKHelperUtil.
        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext());
        } catch (Exception e) {
        }
        api = SDKHelperUtil.getIWXAPI(mActivity.getApplicationContext());
    }

    /**
     * An image URL type of 0 selects an image-only QQ share that points at a local file. Any other
     * value sends a default share with a remote image URL. The title, summary, target URL and app
     * name are added in both cases.
     */
    private void shareToQQ() {
        final Bundle params = new Bundle();
        if (shareBean.getImageUrlType() == 0) {
            //这里的分享图片使用本地路径
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);//分享的类型
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareBean.getImageUrl());
        } else {
            //这里的分享链接根据不同的业务，做出相应的改变。
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getImageUrl());
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);//分享的类型
        }
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());//分享的标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());//分享的摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareBean.getTagUrl());//这条分享消息被好友点击后的跳转URL

        //将分享的应用名字显示到分享面板的标题名字。
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mActivity.getApplicationInfo().name);
        // Success shows a toast and posts a BaseEvent tagged ShareQQ, while errors are only
        // logged.
        mTencent.shareToQQ(mActivity, params, new IUiListener() {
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
     * 微信分享
     *
     * @param flag 0/1 对应微信对话界面/朋友圈
     */
    private void share2weixin(int flag) {
        // The message carries the saved image itself, decoded from mBitmapLoaclPath. A flag of 0
        // targets a chat session and any other value targets the timeline.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(mBitmapLoaclPath);

            // compressByQualitySize receives 120 for the full image and, below, 35 for the
            // thumbnail as its size arguments.
            WXImageObject imgObj = new WXImageObject(ImageUtils.compressByQualitySize(bitmap, 120, true));

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The thumbnail is added only when the bean holds thumb bytes, and this class never
            // sets them. When it is added, it is compressed from the same decoded bitmap.
            if (shareBean.getThumb() != null) {
                Bitmap bmp = ImageUtils.compressByQualitySize(bitmap, 35, true);
                msg.setThumbImage(bmp);
                bmp.recycle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds is used as the transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;

            req.scene = (flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
            // 调用api接口发送数据到微信
            api.sendReq(req);
        }
    }

    /**
     * Passes the saved image path to the Sina entry activity under sina_imagePath, with SINA_Type
     * set to true.
     */
    private void shareToSina() {
        final Bundle extras = new Bundle();

        extras.putString("sina_imagePath", mBitmapLoaclPath);

        extras.putBoolean("SINA_Type", true);

        mActivity.startAct(SinaEntryActivity.class, extras);
    }

    /**
     * 将分享View绘制成Bitmap并保存
     * 本地已存在缓存文件时直接使用
     */
    @SuppressLint("CheckResult")
    private void createShareImg(final View v) {
        //查看本地中是否存在
        String picCachePath = OtherUtils.getDiskCacheDirect(Utils.getContext(), "picture_cache_path");
        // The cache check uses the same id-plus-title file name as saveBitmap. On a hit nothing is
        // rendered, and saveBitmap receives a null bitmap.
        File file = new File(picCachePath, shareInfo.getId() + shareInfo.getTitle() + ".jpg");
        if (file.exists()) {
            saveBitmap(null, v);
        } else {
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                            // The screen width and height in pixels are the bounds passed to
                            // ImageViewHelper.layoutView for the detached view.
                            DisplayMetrics metric = new DisplayMetrics();
                            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;  // 屏幕宽度（像素）
                            int height = metric.heightPixels;  // 屏幕高度（像素）

                            View erweimaLayout = mShareView.findViewById(R.id.erweima_layout);
                            // The erweima_layout section is made visible only on the rendered
                            // copy, so the saved image differs from the preview in that part.
                            erweimaLayout.setVisibility(View.VISIBLE);
                            ImageViewHelper.layoutView(mShareView, width, height);
                            Bitmap shareBit = ImageViewHelper.loadBitmapFromView(mShareView);
                            // Saving starts from this background callback and then leads into
                            // onShareClick.
                            saveBitmap(shareBit, v);
                        }
                    });
        }
    }
}
