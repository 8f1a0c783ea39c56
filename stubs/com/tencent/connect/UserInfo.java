package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

/**
 * Stand-in for the QQ SDK's UserInfo: talks to no network. It keeps the token and the listener
 * of the last request; no answer comes back.
 */
public class UserInfo {

    private final QQToken mToken;
    private IUiListener mListener;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        mListener = listener;
    }
}
