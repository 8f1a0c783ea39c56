/*
 * Reads the current orientation from the context held by Utils, which throws until Utils.init has
 * run.
 */
package com.welvidor.framework.utils.util.advanced;

import android.content.res.Configuration;

public final class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isLandscape() {
        return Utils.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        // Neither method returns true when the configuration's orientation is undefined.
        return Utils.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}
