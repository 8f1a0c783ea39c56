package com.welvidor.framework.utils.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.welvidor.framework.base.FrameApplication;

/**
 * Builds shape drawables, state-list drawables and colour state lists in code. Sizes are in
 * pixels; a stroke width of 0 draws no stroke.
 */
public class SelectorUtil {

    /**
     * Rounded rectangle with a solid fill and an optional stroke.
     */
    public static GradientDrawable getShape(int solidColor, int radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        // A negative width also draws no stroke.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Same shape as getShape, with the arguments in the order fill, stroke colour, stroke width,
     * radius.
     */
    public static GradientDrawable getDrawable(int solidColor, int strokeColor, int strokeWidth, int radius) {
        return getShape(solidColor, radius, strokeWidth, strokeColor);
    }

    /**
     * Colour backgrounds from colour resources: pressedColorRes while pressed, normalColorRes
     * otherwise.
     */
    public static Drawable getDrawable(Context context, @ColorRes int normalColorRes, @ColorRes int pressedColorRes) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match. The pressed entry must come
        // before the empty catch-all, or the normal colour would always win.
        drawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(ContextCompat.getColor(context, pressedColorRes)));
        drawable.addState(new int[]{},
                new ColorDrawable(ContextCompat.getColor(context, normalColorRes)));
        return drawable;
    }

    /**
     * Image that shows selectedRes while the view is selected, normalRes otherwise.
     */
    public static Drawable getDrawableWithDrawa(@DrawableRes int selectedRes, @DrawableRes int normalRes) {
        Context context = FrameApplication.getFrameContext();
        StateListDrawable drawable = new StateListDrawable();
        // Same rule: the selected entry must come before the empty default.
        drawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, selectedRes));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, normalRes));
        return drawable;
    }

    /**
     * Text colours: selectedColor while the view is selected, normalColor otherwise.
     */
    public static ColorStateList getColorStateListSelected(int normalColor, int selectedColor) {
        // ColorStateList also takes the first match, and states and colors are paired by index. {}
        // must stay last because it matches every state.
        int[][] states = new int[][]{{android.R.attr.state_selected}, {}};
        int[] colors = new int[]{selectedColor, normalColor};
        return new ColorStateList(states, colors);
    }

    /**
     * Rounded rectangle filled with a colour given as a hex string such as "#EEEEEE".
     */
    public static Drawable getNormalConnerDrawableImg(String colorHex, int radius) {
        // parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on an
        // unknown string.
        return getShape(Color.parseColor(colorHex), radius, 0, 0);
    }

    /**
     * Rectangle with one radius pair per corner (8 values, clockwise from top-left).
     */
    public static Drawable getShapeRadii(int solidColor, float[] radii, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        // Needs 8 values, an x and a y radius per corner. E.g. {r,r,r,r,0,0,0,0} rounds only the
        // two top corners.
        drawable.setCornerRadii(radii);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
