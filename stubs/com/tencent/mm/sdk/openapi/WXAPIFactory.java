package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the old WeChat SDK's WXAPIFactory. Whether WeChat counts as installed is a setting
 * of this stand-in (setWXAppInstalled; default: not installed).
 */
public class WXAPIFactory {

    private static boolean sWXAppInstalled = false;

    public static void setWXAppInstalled(boolean installed) {
        sWXAppInstalled = installed;
    }

    static boolean isWXAppInstalledSetting() {
        return sWXAppInstalled;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(appId, checkSignature);
    }
}
