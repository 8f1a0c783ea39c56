package com.ralralia.www.stocklearning.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Rounded "pill" indicator drawn behind the selected tab. It keeps the line indicator's default
 * mode, which spans the whole tab, so with a line height close to the navigator height and a
 * round radius it covers the tab title as a pill.
 */
public class ConnerPagerIndicator extends LinePagerIndicator {

    /**
     * Sets nothing itself, so the line height, round radius and colours must be set on the
     * instance.
     */
    public ConnerPagerIndicator(Context context) {
        super(context);
    }
}
