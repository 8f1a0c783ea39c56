/*
 * Sends debug, info and warning messages to Logcat, under either a fixed tag or the caller's tag.
 */
package com.welvidor.framework.utils.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. A null message is logged as "null".
 */
public class YisLoger {

    /**
     * Used only by debug; the other methods take the caller's tag.
     */
    private static final String TAG = "YisLoger";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logTagI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logTagW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
