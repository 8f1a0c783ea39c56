package com.welvidor.framework.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.welvidor.framework.base.FrameActivity;

public class ContextHelper {

    /**
     * The FrameActivity behind a context, unwrapping ContextWrappers (e.g. a view's themed
     * context). Throws IllegalStateException when the context belongs to no activity.
     */
    public static FrameActivity getRequiredActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                // Every Activity is cast, so an activity that is not a FrameActivity throws
                // ClassCastException.
                return (FrameActivity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        // Reached when unwrapping ends at a context that is not a ContextWrapper.
        throw new IllegalStateException("No activity behind context " + context);
    }
}
