/*
 * Draws five stars from the rating and turns touch positions into a rating. Sizes come from the
 * density-scaled star size and gap, which onMeasure uses for the natural size and onTouchEvent for
 * the star pitch. onDraw paints every star grey, then paints amber over the clipped share of each
 * star that the rating covers. setRating clamps to 0..5 and redraws, and touches also go through
 * it.
 */
package com.ralralia.www.stocklearning.ui.view.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating the user sets by tapping or dragging across the stars, in whole stars from 0
 * to 5. Filled stars are amber and empty ones grey.
 */
public class ScaleRatingBar extends View {
    protected static final int NUM_STARS = 5;
    private static final int COLOR_FILLED = 0xFFFFA820;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    protected float mRating;
    /**
     * Star size and the gap between stars, in px.
     */
    protected float mStarSize;
    protected float mStarGap;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 28 * density;
        mStarGap = 6 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        // Clamping also covers touches left of the first star or past the last; e.g. a raw 7
        // becomes 5.
        mRating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps; e.g. at density 2 this is 5 × 56 + 4 × 12 = 328 px before
        // padding, which resolveSize then fits to the parent's limits.
        int width = (int) (NUM_STARS * mStarSize + (NUM_STARS - 1) * mStarGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Rounds up x over the star pitch (size plus gap). At density 2 the pitch is 68,
                // so x = 100 gives 1.47 and 2 stars, and x = 60 inside the first star gives 1.
                setRating((float) Math.ceil(x / (mStarSize + mStarGap)));
                if (getParent() != null) {
                    // Keeps the parent from taking over a drag across the stars until the finger
                    // lifts.
                    getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stars shrink to fit a view shorter than the star size, while their left positions still
        // step by the full size and gap.
        float size = Math.min(mStarSize, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarGap);
            buildStar(left, top, size);
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStarPath, mPaint);
            // A part-filled star is clipped at its share of the width.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(COLOR_FILLED);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Five-pointed star inside the square at (left, top) with side size.
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // The ten points alternate between the outer radius and an inner radius of 0.4 times it,
        // 36° apart, starting straight up at -90°.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(px, py);
            } else {
                mStarPath.lineTo(px, py);
            }
        }
        mStarPath.close();
    }
}
