package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK 4.x's WbShareCallback: how a share ended.
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
