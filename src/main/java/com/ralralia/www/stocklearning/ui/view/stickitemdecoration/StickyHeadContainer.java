package com.ralralia.www.stocklearning.ui.view.stickitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the pinned copy of a list's section header over the top of the list. StickyItemDecoration
 * tells it which header is pinned (onDataChange, passed on to the DataCallback only when it
 * changes) and how far the next header pushes it up (scrollChild).
 */
public class StickyHeadContainer extends ViewGroup {
    private int mOffset;
    /**
     * Integer.MIN_VALUE is never an adapter position, so the first onDataChange always reaches the
     * callback.
     */
    private int mLastStickyHeadPosition = Integer.MIN_VALUE;
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All children are placed at the same origin and overlap. The container is as large as its
        // largest child plus margins and padding.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            // A negative mOffset moves every child up. The container's own bounds stay where they
            // are.
            int top = getPaddingTop() + lp.topMargin + mOffset;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * Shifts the header up by -offset px (offset is 0 or negative) while the next header pushes
     * into its place.
     */
    public void scrollChild(int offset) {
        // Called on every list draw, so a layout pass is requested only when the offset actually
        // changes.
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    /**
     * Forgets the pinned header, so the next onDataChange reaches the callback again.
     */
    public void reset() {
        mLastStickyHeadPosition = Integer.MIN_VALUE;
    }

    /**
     * @param stickyHeadPosition adapter position of the header now pinned
     */
    public void onDataChange(int stickyHeadPosition) {
        if (mDataCallback != null && mLastStickyHeadPosition != stickyHeadPosition) {
            mDataCallback.onDataChange(stickyHeadPosition);
        }
        // Recorded even when no callback is set. A callback set later hears nothing until the
        // position changes or reset is called.
        mLastStickyHeadPosition = stickyHeadPosition;
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the width and wrap their height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Together with the generate methods, this guarantees the MarginLayoutParams casts in
        // onMeasure and onLayout.
        return p instanceof MarginLayoutParams;
    }

    public interface DataCallback {
        /**
         * @param pos adapter position of the header now pinned
         */
        void onDataChange(int pos);
    }
}
