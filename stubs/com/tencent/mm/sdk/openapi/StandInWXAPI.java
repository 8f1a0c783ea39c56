package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * The IWXAPI of the old-WeChat-SDK stand-in: talks to no WeChat app. It keeps the app id it was
 * made with, the id registered and the last request sent (sendReq answers whether WeChat counts
 * as installed, WXAPIFactory.setWXAppInstalled).
 */
public class StandInWXAPI implements IWXAPI {

    private final String mAppId;
    private final boolean mCheckSignature;
    private String mRegisteredAppId;
    private BaseReq mLastRequest;

    /**
     * checkSignature is only stored and nothing is verified, whereas the WeChat SDK uses it to
     * decide whether to check the WeChat app's signature.
     */
    StandInWXAPI(String appId, boolean checkSignature) {
        mAppId = appId;
        mCheckSignature = checkSignature;
    }

    @Override
    public boolean registerApp(String appId) {
        mRegisteredAppId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return WXAPIFactory.isWXAppInstalledSetting();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        mLastRequest = req;
        return isWXAppInstalled();
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE))
            return false;
        BaseResp resp;
        // Only responses are passed on; onReq is never called here, whereas the WeChat SDK also
        // passes requests coming from WeChat to onReq.
        switch (extras.getInt(BaseResp.KEY_TYPE)) {
            case 1:
                resp = new SendAuth.Resp();
                break;
            case 2:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getRegisteredAppId() {
        return mRegisteredAppId;
    }

    public BaseReq getLastRequest() {
        return mLastRequest;
    }
}
