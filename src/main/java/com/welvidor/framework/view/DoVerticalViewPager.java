package com.welvidor.framework.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager paged by vertical swipes: touch events are handed to the ViewPager with x and y
 * swapped, and the DefaultTransformer lays the pages out top to bottom.
 */
public class DoVerticalViewPager extends ViewPager {

    public DoVerticalViewPager(Context context) {
        this(context, null);
    }

    public DoVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DefaultTransformer());
        // An over-scroll glow would follow the swapped horizontal axis.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps a vertical move onto a horizontal one of the same share of the view, and back when
     * called again.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is 0, so the event is passed on unchanged rather than divided by
        // zero.
        if (width > 0 && height > 0) {
            // With width 1080 and height 1920, a touch at y 960 becomes x 540: the same half of
            // the view.
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // children get the event with its own coordinates
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The swapped event is not restored here.
        return super.onTouchEvent(swapXY(ev));
    }
}
