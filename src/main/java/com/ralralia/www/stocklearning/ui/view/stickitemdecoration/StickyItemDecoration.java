package com.ralralia.www.stocklearning.ui.view.stickitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Pins the section header of the first visible row in a StickyHeadContainer. Rows whose view type
 * is stickyHeadType are headers. On every list draw it reports the pinned header's position to the
 * container, and the push-up offset (0 or negative) through OnStickyChangeListener.onScrollable;
 * when no header lies at or above the first visible row it calls onInVisible.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private StickyHeadContainer mStickyHeadContainer;
    private int mStickyHeadType;
    private OnStickyChangeListener mOnStickyChangeListener;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        mStickyHeadContainer = stickyHeadContainer;
        mStickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener onStickyChangeListener) {
        mOnStickyChangeListener = onStickyChangeListener;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no items, neither the container nor the listener is told anything.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int firstVisible = findFirstVisiblePosition(parent.getLayoutManager());
        // Guards against a stale first position after items are removed.
        if (firstVisible == RecyclerView.NO_POSITION || firstVisible >= adapter.getItemCount()) {
            return;
        }
        int stickyPosition = RecyclerView.NO_POSITION;
        // Walks back from the first visible row to the nearest header. The cost grows with the
        // distance to that header.
        for (int i = firstVisible; i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyHeadType) {
                stickyPosition = i;
                break;
            }
        }
        if (stickyPosition == RecyclerView.NO_POSITION) {
            if (mOnStickyChangeListener != null) {
                mOnStickyChangeListener.onInVisible();
            }
            return;
        }
        // The container passes on only a changed position, so calling this on every draw is fine.
        mStickyHeadContainer.onDataChange(stickyPosition);

        // The next header on screen pushes the pinned one up once its top is within the
        // container's height.
        int offset = 0;
        // The height is 0 until the container has been laid out, and no push-up happens before
        // then.
        int headHeight = mStickyHeadContainer.getHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > stickyPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == mStickyHeadType) {
                int top = child.getTop();
                // Example: header height 40 and next header top 25 gives offset -15. A top at or
                // below 0, or at or beyond 40, leaves the offset at 0.
                if (top > 0 && top < headHeight) {
                    offset = top - headHeight;
                }
                // Only the first later header found among the children is checked.
                break;
            }
        }
        if (mOnStickyChangeListener != null) {
            mOnStickyChangeListener.onScrollable(offset);
        }
    }

    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids are handled here too. Other
        // managers get NO_POSITION, and nothing is pinned.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int min = RecyclerView.NO_POSITION;
            for (int p : positions) {
                // Spans with no visible item report NO_POSITION and are skipped. The result is the
                // smallest position across spans.
                if (p != RecyclerView.NO_POSITION && (min == RecyclerView.NO_POSITION || p < min)) {
                    min = p;
                }
            }
            return min;
        }
        return RecyclerView.NO_POSITION;
    }
}
