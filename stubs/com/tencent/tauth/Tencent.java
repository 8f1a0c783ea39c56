package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK's Tencent: talks to no QQ app and no network. It keeps the app id, the
 * token and open id it is given, and the last share's parameters and listener; no answer comes
 * back to the listener.
 */
public class Tencent {

    private final QQToken mToken;
    private Bundle mLastShareParams;
    private IUiListener mLastShareListener;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        mLastShareParams = params;
        mLastShareListener = listener;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        mLastShareParams = params;
        mLastShareListener = listener;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
