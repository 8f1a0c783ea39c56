package com.welvidor.framework.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of DoVerticalViewPager: cancels the horizontal offset of each page and moves it
 * vertically instead, fading pages as they leave.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        float alpha = 0;
        // Alpha is 1 at position 0 and falls to 0 at -1 and 1, so pages beyond a neighbour stay
        // hidden.
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        // This cancels the ViewPager's own horizontal shift, so every page stays in place across
        // the width.
        view.setTranslationX(view.getWidth() * -position);
        // Position 1 puts the next page one full height below, and -1 puts the previous one a
        // height above.
        view.setTranslationY(position * view.getHeight());
    }
}
