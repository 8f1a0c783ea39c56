/*
 * Renders a vertical wheel of its items' texts, with the centred one dark between two grey rules,
 * and turns it by drag, fling or tap. Every motion runs through the Scroller, and computeScroll
 * follows it. When the Scroller finishes, onStop rounds mScrollY to an item, stores that item as
 * selected and calls the listener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WheelPicker (aigestudio): a vertical wheel showing its data's toString() texts,
 * the selected one in the middle in dark text between two lines and its neighbours in grey.
 * Dragging or flinging turns it; when it comes to rest on an item that item becomes the selected
 * position and the OnItemSelectedListener is told.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List mData = new ArrayList();
    private int mSelectedPosition;
    private OnItemSelectedListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mScrollY;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mItemHeight = (int) (mPaint.getTextSize() * 2.4f);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Shows the new data with its first item selected; null shows nothing.
     */
    public void setData(List data) {
        // Null becomes an empty list here, whereas the library's setData throws
        // NullPointerException for null data.
        mData = data == null ? new ArrayList() : data;
        mScroller.forceFinished(true);
        mSelectedPosition = 0;
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mScroller.forceFinished(true);
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = mSelectedPosition * mItemHeight;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData)
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        int first = (int) Math.floor(mScrollY / mItemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(mScrollY / mItemHeight) + VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(last, mData.size() - 1); i++) {
            float y = centerY + i * mItemHeight - mScrollY;
            boolean middle = Math.abs(y - centerY) < mItemHeight / 2f;
            mPaint.setColor(middle ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + baseline, mPaint);
        }
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(getPaddingLeft(), centerY - mItemHeight / 2f, getWidth() - getPaddingRight(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(getPaddingLeft(), centerY + mItemHeight / 2f, getWidth() - getPaddingRight(), centerY + mItemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty())
            return false;
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop)
                    mDragging = true;
                if (mDragging) {
                    mScrollY = clamp(mScrollY + mLastY - event.getY());
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mScroller.fling(0, (int) mScrollY, 0, -velocity, 0, 0, 0, maxScroll());
                        mScroller.setFinalY(nearest(mScroller.getFinalY()));
                    } else {
                        settle();
                    }
                } else {
                    // A tap above or below the middle turns to the item tapped.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int target = nearest(mScrollY + event.getY() - centerY);
                    mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY);
                }
                releaseTracker();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                settle();
                return true;
        }
        return true;
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void settle() {
        int target = nearest(mScrollY);
        mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            if (mScroller.isFinished())
                onStop();
            postInvalidate();
        }
    }

    private void onStop() {
        int position = Math.round(mScrollY / mItemHeight);
        position = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = position * mItemHeight;
        mSelectedPosition = position;
        if (mListener != null)
            mListener.onItemSelected(this, mData.get(position), position);
    }

    private int maxScroll() {
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    private float clamp(float scrollY) {
        return Math.max(0, Math.min(scrollY, maxScroll()));
    }

    private int nearest(float scrollY) {
        return (int) clamp(Math.round(scrollY / mItemHeight) * mItemHeight);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
