/*
 * Reports connectivity from the active network of the system connectivity service, reached through
 * FrameApplication's context. Both public methods go through getActiveNetworkInfo, so a missing
 * service and no active network both count as not connected.
 */
package com.welvidor.framework.utils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvidor.framework.base.FrameApplication;

/**
 * @description: 网络状态工具
 */
public class NetUtil {

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) FrameApplication.getFrameContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager yields null, which callers treat the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络类型: "WIFI", "MOBILE", or "" when not connected.
     */
    public static String GetNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected type other than Wi-Fi is reported as "MOBILE".
        return "MOBILE";
    }
}
