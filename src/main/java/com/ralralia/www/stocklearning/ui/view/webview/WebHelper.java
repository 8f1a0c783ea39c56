/*
 * Turns requests from web pages into Android navigation. External URLs, such as payment app links,
 * go out through ACTION_VIEW intents that another app handles. Purchase screens start inside the
 * app through FrameActivity.startAct, with a Bundle that carries an id and, for some screens, a
 * sale type. gotoCourseInfo only parses a video id out of a URL into a VideoBean placed in a
 * Bundle.
 */
package com.ralralia.www.stocklearning.ui.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralralia.www.stocklearning.ui.act.web.BuyClassH5Activity;
import com.ralralia.www.stocklearning.ui.act.web.BuyPackageH5Activity;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.db.entity.VideoBean;

public class WebHelper {

    public static void gotoCourseInfo(String url, FrameActivity mActivity){
        //获取课程id
        int index = url.indexOf("videoId");
        String param = url.substring(index,url.length());
        // For "...?videoId=42" the tail "videoId=42" splits into two parts, so 42 becomes both
        // ids. A tail like "videoId=42&x=1" splits into three parts, so nothing is built. A
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        String[] ret = param.split("=");
        if (ret.length == 2){
            VideoBean sendBean = new VideoBean();
            sendBean.setId(Long.valueOf(ret[1]));
            sendBean.setVideo_id(Long.valueOf(ret[1]));
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("baseData", sendBean);
        }
    }

    public static void gotoWeChat(String url,FrameActivity mActivity) throws Exception {
        Uri uri=Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the target in its own task rather than on this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    public static void gotoAlipay(String url,FrameActivity mActivity) throws Exception {
        Uri uri=Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    public static void goToWXpay(String url,FrameActivity mActivity){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mActivity.startActivity(intent);
    }

    public static void getToBuyClass(FrameActivity mActivity, int classId){
        Bundle mBundle = new Bundle();
        mBundle.putInt(BuyClassH5Activity.BASE_URL, classId);
        mActivity.startAct(BuyClassH5Activity.class, mBundle);
    }

    public static void getToBuyClassPingo(FrameActivity mActivity, int classId){
        Bundle mBundle = new Bundle();
        mBundle.putInt(BuyClassH5Activity.BASE_URL, classId);
        // Sale type 3 is the only difference from getToBuyClass.
        mBundle.putInt(BuyClassH5Activity.SALE_TYPE, 3);
        mActivity.startAct(BuyClassH5Activity.class, mBundle);
    }

    public static void getToBuyPackage(FrameActivity mActivity, int classId, int saleType){
        Bundle mBundle = new Bundle();
        mBundle.putInt(BuyClassH5Activity.BASE_URL, classId);
        mBundle.putInt(BuyClassH5Activity.SALE_TYPE, saleType);
        mActivity.startAct(BuyPackageH5Activity.class, mBundle);
    }

    public static void getToBuyVideo(FrameActivity mActivity, int packageId, int classId){
        Bundle mBundle = new Bundle();
        mBundle.putInt(BuyPackageH5Activity.BASE_URL, packageId);
        mBundle.putString(BuyPackageH5Activity.Class_Id, classId+"");
        mActivity.startAct(BuyPackageH5Activity.class, mBundle);
    }
}
