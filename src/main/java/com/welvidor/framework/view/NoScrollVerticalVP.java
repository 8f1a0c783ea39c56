/*
 * A vertical pager whose paging by touch can be switched off, and it starts switched off.
 */
package com.welvidor.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollVerticalVP extends DoVerticalViewPager {

    private boolean noScrollEnable = true;

    public NoScrollVerticalVP(Context context) {
        super(context);
    }

    public NoScrollVerticalVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNoScrollEnable() {
        return noScrollEnable;
    }

    public void setNoScrollEnable(boolean noScrollEnable) {
        this.noScrollEnable = noScrollEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled keeps the pager from intercepting, so child views still
        // get the gesture.
        if (noScrollEnable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, touches that reach the pager itself are not consumed and never reach
        // super.onTouchEvent, so a swipe does not move between pages.
        if (noScrollEnable) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
