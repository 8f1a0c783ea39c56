package com.welvidor.framework.utils.util.img;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.welvidor.framework.base.FrameApplication;

/**
 * Resource look-ups on the application context.
 */
public class ResHelper {

    /**
     * The color is resolved on the application context, so any theme of the calling activity plays
     * no part.
     */
    public static int getResColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(FrameApplication.getFrameContext(), colorRes);
    }

    /**
     * The drawable with its bounds set to its intrinsic size, ready for
     * TextView.setCompoundDrawables.
     */
    public static Drawable getResDrawable(@DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(FrameApplication.getFrameContext(), drawableRes);
        if (drawable != null) {
            // Without bounds the drawable would draw at zero size when passed to
            // setCompoundDrawables.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
