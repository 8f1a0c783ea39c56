package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the old WeChat SDK's BaseResp: WeChat's answer to a request. toBundle/fromBundle
 * carry it in an intent's extras (keys of this stand-in), so a test or example can play the
 * WeChat app's part and IWXAPI.handleIntent can hand it to the entry activity.
 */
public abstract class BaseResp {

    public static final String KEY_TYPE = "wx_resp_type";
    public static final String KEY_ERR_CODE = "wx_resp_err_code";
    public static final String KEY_ERR_STR = "wx_resp_err_str";
    public static final String KEY_TRANSACTION = "wx_resp_transaction";
    public static final String KEY_OPEN_ID = "wx_resp_open_id";

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    /**
     * Which request this answers: 1 for SendAuth, 2 for SendMessageToWX.
     */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPEN_ID, openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPEN_ID);
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
