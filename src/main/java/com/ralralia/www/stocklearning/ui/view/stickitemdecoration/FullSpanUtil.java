/*
 * Makes rows of one view type span the whole width of a grid. For a GridLayoutManager,
 * onAttachedToRecyclerView wraps its span-size lookup once. For a StaggeredGridLayoutManager,
 * onViewAttachedToWindow marks each such row's layout params full-span as the row is attached.
 * Both calls compare adapter.getItemViewType against the given header type.
 */
package com.ralralia.www.stocklearning.ui.view.stickitemdecoration;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Lets rows of the pinned (sticky head) type take the full width in grid and staggered layouts.
 * Linear layouts need nothing.
 */
public class FullSpanUtil {

    /**
     * Does nothing unless a GridLayoutManager is already set on the list when this runs; other
     * layout managers are left as they are.
     */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int pinnedHeaderType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept so other rows keep their span sizes; a second call wraps
            // this wrapper, which still gives the same answers.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == pinnedHeaderType) {
                        // Example: with a span count of 3 a header row takes all 3 columns.
                        return gridLayoutManager.getSpanCount();
                    }
                    return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The layout position is NO_POSITION for a holder not yet laid out, so the check below
        // skips it rather than asking the adapter about that position.
        int position = holder.getLayoutPosition();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && position != RecyclerView.NO_POSITION
                && adapter.getItemViewType(position) == pinnedHeaderType) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
