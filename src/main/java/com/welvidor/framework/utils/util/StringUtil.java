/*
 * Reads the app's own version name from the package manager through FrameApplication's context.
 */
package com.welvidor.framework.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welvidor.framework.base.FrameApplication;

public class StringUtil {

    /**
     * The versionName of this app, or "" when it cannot be read.
     */
    public static String getAppVersionName() {
        Context context = FrameApplication.getFrameContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing versionName and an unknown package both come back as "", so callers never
            // get null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
