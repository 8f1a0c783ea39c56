package com.welvidor.framework.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off (setIsIntercept(false)) and whose page changes by
 * setCurrentItem(int), e.g. from a tab indicator, can skip the scroll animation
 * (setDuration(false)).
 */
public class FrameViewPager extends ViewPager {

    private boolean isIntercept = true;
    private boolean smoothScroll = true;

    public FrameViewPager(Context context) {
        super(context);
    }

    public FrameViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: the pager takes swipes and pages with them (default); false: swipes are left to the
     * pages.
     */
    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    /**
     * true: setCurrentItem(int) scrolls to the page (default); false: it jumps there.
     */
    public void setDuration(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form is overridden; setCurrentItem(int, boolean) keeps its
        // explicit flag.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When isIntercept is false, super is never called. The pager neither takes the gesture
        // nor scrolls, so touches go to the pages.
        return isIntercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed by the pager.
        return isIntercept && super.onTouchEvent(ev);
    }
}
