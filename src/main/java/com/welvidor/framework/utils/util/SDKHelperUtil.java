/*
 * Static helpers for third-party integrations: a cached WeChat API object registered with
 * WX_APP_ID, a Weibo share handler created after installing the Weibo SDK, and launching one
 * installed app with a formatted deep-link Uri, or showing a toast when it isn't installed.
 */
package com.welvidor.framework.utils.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameApplication;

public class SDKHelperUtil {
    protected static IWXAPI api = null;

    public final static String WX_APP_ID = "YOUR_WX_APP_ID";    //微信的appid
    public final static String QQ_APP_ID = "YOUR_QQ_APP_ID";    //QQ的appid

    /**
     * 获取并初始化微信分享api
     *
     * @param context
     * @return
     */
    public static IWXAPI getIWXAPI(Context context) {
        // Created and registered only on the first call; later calls return the cached object and
        // ignore their context.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
        return api;
    }

    /**
     * 获取并初始化微博分享api
     *
     * @param activity
     * @return
     */
    public static WbShareHandler getIWeiboAPI(FrameActivity activity) {
        // 创建微博分享接口实例
        // 1. 初始化微博的分享SDK
        WbSdk.install(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write"));
        // Unlike getIWXAPI, nothing is cached: each call installs the SDK again and returns a new
        // registered handler.
        WbShareHandler mWeiboShareAPI = new WbShareHandler(activity);
        mWeiboShareAPI.registerApp();
        return mWeiboShareAPI;
    }

    /**
     * 启动其他应用示例
     *
     */
    public static void doStartApplicationWithPackageName(FrameActivity mAct, long userId, long authorId, int contentType, long contentId) {
        // Looks up the target app through the application context rather than mAct.
        PackageManager manager = FrameApplication.getFrameContext().getPackageManager();

        // 通过getPackageManager()的getLaunchIntentForPackage方法获取启动Intent
        Intent resolveIntent = manager.getLaunchIntentForPackage("com.mintcode.ralralia");
        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launcher activity.
        if (resolveIntent != null) {
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setAction(Intent.ACTION_VIEW);
            String url = "AndroidRalraLiaApp://test.uri.activity?mode=25&xlcuserid=%s&authorid=%s&contenttype=%s&contentid=%s://548";
            // Fills the four %s slots in order; e.g. ids 7, 9, 1, 3 give
            // xlcuserid=7&authorid=9&contenttype=1&contentid=3, and the trailing ://548 stays as
            // it is.
            url = String.format(url, userId, authorId, contentType, contentId);
            Uri content_url = Uri.parse(url);
            resolveIntent.setData(content_url);
            mAct.startActivity(resolveIntent);
        } else {

            ToastUtil.showToast("赶紧下载安装《摇钱术》");
        }

    }


}
