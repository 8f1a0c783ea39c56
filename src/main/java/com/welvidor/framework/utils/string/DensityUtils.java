package com.welvidor.framework.utils.string;

import android.content.Context;
import android.content.res.Resources;

import com.zhy.autolayout.utils.AutoUtils;

public class DensityUtils {

    /**
     * dp to px (rounded) at the display's density.
     */
    public static int dp2px(float dp) {
        // The + 0.5f rounds positive values: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        // This overload needs no context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        // Width and height follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A size from the design draft scaled to this screen's width, as AutoLayout scales layouts.
     */
    public static int getAutoSizePx(int designPx) {
        // AutoLayout must be initialised before this, since it scales against the design width it
        // was given.
        return AutoUtils.getPercentWidthSize(designPx);
    }
}
