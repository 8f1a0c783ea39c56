package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old WeChat SDK's IWXAPI (made by WXAPIFactory; see StandInWXAPI).
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Hands the handler the response the intent's extras carry (see BaseResp.toBundle); false
     * when they carry none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
