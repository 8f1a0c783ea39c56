package com.welvidor.framework.utils.util.advanced;

import android.content.Context;

/**
 * Holds the application context for the utilities; FrameApplication calls init at start.
 */
public final class Utils {

    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held. A null argument throws
        // NullPointerException.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Calls before init throw here.
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }
}
