package com.welvidor.framework.utils.util;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Hides the status bar (full screen) or shows it again.
     */
    public static void changeWindowFullStatus(Activity activity, boolean fullScreen) {
        // Only the fullscreen flag changes; the window's other flags stay as they are.
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
