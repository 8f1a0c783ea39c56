package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK 4.x's WbShareHandler: talks to no Weibo app and no network. It keeps
 * the last message shared. doResultIntent hands the callback the result the intent carries in
 * the extra KEY_RESULT (RESULT_SUCCESS, RESULT_CANCEL or RESULT_FAIL; none: nothing happens), so a
 * test or example can play the Weibo app's part.
 */
public class WbShareHandler {

    public static final String KEY_RESULT = "wb_share_result";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private final Activity mActivity;
    private boolean mRegistered;
    private WeiboMultiMessage mLastMessage;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        mRegistered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        mLastMessage = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(KEY_RESULT))
            return;
        switch (intent.getIntExtra(KEY_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
