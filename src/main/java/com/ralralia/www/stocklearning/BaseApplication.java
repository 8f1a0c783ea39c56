package com.ralralia.www.stocklearning;

import android.content.Context;
import android.text.TextUtils;

import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.FrameApplication;

/**
 * The application named in the manifest. The system property "stocklearning.server" (e.g.
 * http://127.0.0.1:8089) points the app at another server; without it the addresses in MTConst
 * are kept.
 */
public class BaseApplication extends FrameApplication {

    public static final String SERVER_PROPERTY = "stocklearning.server";

    @Override
    public void onCreate() {
        // The framework application's own setup runs first; the address override below only
        // touches MTConst.
        super.onCreate();
        // An unset or empty property leaves every MTConst address as it is.
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            // USE_BASE_API is joined with relative urls that start with '/', while UDS_URL and
            // LVD_URL are Retrofit base urls, which must end with '/'.
            while (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            MTConst.USE_BASE_API = server;
            MTConst.UDS_URL = server + "/";
            MTConst.LVD_URL = server + "/";
        }
    }

    public static Context getAppContext() {
        return getFrameContext();
    }
}
