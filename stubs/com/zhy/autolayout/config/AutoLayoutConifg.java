package com.zhy.autolayout.config;

import android.content.res.Resources;

/**
 * Stand-in for AutoLayout's AutoLayoutConifg (sic): the design width the app's px values are
 * drawn for (750, as the code's comments say) and the current screen width, read from the display
 * on each call, so no init is needed.
 */
public class AutoLayoutConifg {

    private static final int DESIGN_WIDTH = 750;

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getDesignWidth() {
        return DESIGN_WIDTH;
    }
}
