package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for AutoLayout's AutoUtils: turns sizes given in design px into screen px. Widths and
 * heights alike scale by screen width / design width (750), so shapes keep their proportions.
 */
public class AutoUtils {

    private static final Set<View> SCALED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * Scales, once per view, the design-px sizes of an inflated view and of its children: fixed
     * layout width/height, margins, paddings and text sizes (MATCH_PARENT/WRAP_CONTENT stay).
     */
    public static void auto(View view) {
        if (view == null || !SCALED.add(view))
            return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0)
                lp.width = scale(lp.width);
            if (lp.height > 0)
                lp.height = scale(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(scale(mlp.leftMargin), scale(mlp.topMargin), scale(mlp.rightMargin), scale(mlp.bottomMargin));
            }
        }
        view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()),
                scale(view.getPaddingRight()), scale(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale((int) tv.getTextSize()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                auto(group.getChildAt(i));
        }
    }

    public static int getPercentWidthSize(int val) {
        return scale(val);
    }

    /**
     * Scales by screen width, as widths do. Real AutoLayout scales heights by screen height over
     * design height.
     */
    public static int getPercentHeightSize(int val) {
        return scale(val);
    }

    private static int scale(int val) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        return (int) ((long) val * config.getScreenWidth() / config.getDesignWidth());
    }
}
