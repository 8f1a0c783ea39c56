/*
 * Handles push broadcasts and acts only when a notification is opened. It parses the
 * notification's JSON extras and, for jump type 15, starts BannerWebActivity on the page URL in a
 * new task.
 */
package com.ralralia.www.stocklearning.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralralia.www.stocklearning.ui.act.BannerWebActivity;
import com.welvidor.framework.utils.util.FastJSONParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JpushReceiver extends BroadcastReceiver {

    /**
     * Only the notification-opened branch has code. The other branches match their actions and
     * then do nothing.
     */
    private static final String TAG = "JpushReceiver";
     /**
      * The page a push opens; set for each page-opening push.
      */
     Intent targetIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception is caught and discarded. A missing bundle, unparsable extras, a null
        // type or a number too large for Integer.valueOf all end handling silently.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String extras = bundle.getString("cn.jpush.android.EXTRA");//额外参数
                if (!TextUtils.isEmpty(extras)) {
                    CommonReceiveBean bean = FastJSONParser.getBean(extras, CommonReceiveBean.class);
                    String type = bean.getPt();  //跳转类型
                    // The type must pass isNumber before Integer.valueOf. For example, "15"
                    // passes, while "015", "0" and "abc" are skipped.
                    if (isNumber(type)) {
                        switch (Integer.valueOf(type)) {
                            //15: 跳转网页
                            case 15:
                                String url = bean.getPage_url();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("Base_url", url);
                                mBundle.putString("titleView",null);
                                targetIntent = new Intent(context, BannerWebActivity.class);
                                // The receiver's context is not an activity, so the new-task flag
                                // is needed to start one from here.
                                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                targetIntent.putExtras(mBundle);
                                context.startActivity(targetIntent);
                                break;
                        }
                    }
                 }
                // The message is logged whether or not the extras were present or handled.
                String message = bundle.getString("cn.jpush.android.MESSAGE");//内容
                Log.d(TAG, "extras = " + extras + "    message = " + message);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

            }
        } catch (Exception e) {
        }
    }

    /**
     * 利用正则表达式判断字符串是否是数字
     *
     * @param nums
     */
    public static boolean isNumber(String nums) {
        // Allows an optional minus sign and a nonzero first digit followed by any digits. A null
        // argument throws when the matcher is built.
        String regex = "^-?[1-9]\\d*$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(nums);

        return matcher.matches();
    }
}
