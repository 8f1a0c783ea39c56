/*
 * Decides at construction which bars to tint by reading the window's translucent-status and
 * translucent-navigation flags, so those flags must already be set when it is built. For each
 * flagged bar it adds a full-width view to the decor view, sized from the system bar-height
 * dimension and pinned to the top or bottom. Later setters act only on bars that were flagged and
 * do nothing for the others.
 */
package com.welvidor.framework.utils.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar (and navigation bar) by adding a plain view
 * of the bar's height to the window's decor view. The tint only shows when the activity has
 * translucent bars (FrameActivity.setTranslucentStatus(true)); both tint views start hidden.
 */
public class SystemBarTintManager {

    /**
     * Partly transparent black in ARGB, the starting colour of both tint views until
     * setStatusBarTintColor changes the status one.
     */
    private static final int DEFAULT_TINT_COLOR = 0x99000000;

    private final boolean statusBarAvailable;
    private final boolean navBarAvailable;
    /**
     * Null when the status flag was not set; statusBarAvailable guards every use.
     */
    private View statusBarTintView;
    private View navBarTintView;

    public SystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        int flags = window.getAttributes().flags;
        statusBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        navBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        Resources res = activity.getResources();
        if (statusBarAvailable) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getSystemDimen(res, "status_bar_height"));
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            statusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
            statusBarTintView.setVisibility(View.GONE);
            decorViewGroup.addView(statusBarTintView);
        }
        if (navBarAvailable) {
            navBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getSystemDimen(res, "navigation_bar_height"));
            params.gravity = Gravity.BOTTOM;
            navBarTintView.setLayoutParams(params);
            navBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
            navBarTintView.setVisibility(View.GONE);
            decorViewGroup.addView(navBarTintView);
        }
    }

    /**
     * Only toggles visibility: the view stays in the decor view, and GONE takes it out of layout.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarAvailable) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (navBarAvailable) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Works even while the tint is hidden; the colour shows once the tint is enabled.
     */
    public void setStatusBarTintColor(int color) {
        if (statusBarAvailable) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    private static int getSystemDimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // When the system has no such dimension the identifier is 0, and the view gets zero
        // height.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
