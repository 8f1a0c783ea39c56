package com.ralralia.www.stocklearning.ui.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Small display-only star rating for list rows; a fractional rating fills part of a star.
 */
public class SingleRatingBar extends ScaleRatingBar {

    public SingleRatingBar(Context context) {
        this(context, null);
    }

    public SingleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Replaces the sizes set by the parent constructor before the first measure. Star pitch at
        // density 1 is 14 px.
        mStarSize = 12 * density;
        mStarGap = 2 * density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Never consumes a touch, so the rating changes only through setRating and taps reach the
        // row.
        return false;
    }
}
