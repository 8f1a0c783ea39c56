package com.welvidor.framework.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvidor.framework.base.FrameApplication;

/**
 * SharedPreferences wrapper: every value lives in one private preferences file under a plain
 * string key. Missing strings read as "", missing booleans as false (or true with
 * getBooleanDefaultTrue), missing ints as 0.
 */
public class SavePreference {

    /**
     * One file for every caller, so keys must be unique. Reading a key with a getter of a
     * different type than it was saved with throws ClassCastException.
     */
    private static final String PREFERENCE_NAME = "frame_preference";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Saves through the application context of FrameApplication.
     */
    public static void save(String key, String value) {
        save(FrameApplication.getFrameContext(), key, value);
    }

    public static void save(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getStr(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static boolean getBooleanDefaultTrue(Context context, String key) {
        return getPreferences(context).getBoolean(key, true);
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    /**
     * Reads through the application context of FrameApplication.
     */
    public static int getIntDefault(String key, int defValue) {
        // Unlike getInt, the caller chooses the value returned for a missing key.
        return getPreferences(FrameApplication.getFrameContext()).getInt(key, defValue);
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
