package com.welvidor.framework.view.recycleview.adapter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.view.recycleview.FrameViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with several view types. Subclasses give the type of a
 * data index, create the holder of a type and fill it. An optional header view sits before the
 * data and an optional custom load-more view after it; getItemCount counts them, while
 * getTypeForPosition, fillData and getItemDats take data indices.
 */
public abstract class MultiRecycleTypesAdapter<T> extends RecyclerView.Adapter<FrameViewHolder> {

    /**
     * Subclass view types must not equal these two values.
     */
    private static final int TYPE_HEADER_VIEW = 0x10000111;
    private static final int TYPE_LOAD_MORE_VIEW = 0x10000222;

    /**
     * openLoadAnimation type: rows fade in the first time they are shown.
     */
    public static final int ALPHAIN = 0x00000001;

    protected List<T> datas = new ArrayList<>();

    private View mHeaderView;
    private View mLoadMoreView;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    public MultiRecycleTypesAdapter() {
    }

    /**
     * View type of the data at this data index.
     */
    public abstract int getTypeForPosition(int position);

    public abstract FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType);

    protected abstract void fillData(FrameViewHolder holder, int position, T data, int viewType);

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and load-more rows always reuse the single view that was set.
        if (viewType == TYPE_HEADER_VIEW) {
            return new FrameViewHolder(mHeaderView, viewType);
        }
        if (viewType == TYPE_LOAD_MORE_VIEW) {
            return new FrameViewHolder(mLoadMoreView, viewType);
        }
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // The header and load-more rows are never bound; their content is the caller's to set.
        if (viewType == TYPE_HEADER_VIEW || viewType == TYPE_LOAD_MORE_VIEW) {
            return;
        }
        // With a header, adapter position 1 is data index 0.
        int dataPosition = position - getHeaderCount();
        fillData(holder, dataPosition, datas.get(dataPosition), viewType);
        // Each adapter position fades in only the first time it is bound beyond the furthest one
        // so far; scrolling back does not fade again.
        if (mAnimationType == ALPHAIN && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header, when set, is always adapter position 0.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER_VIEW;
        }
        int dataPosition = position - getHeaderCount();
        // With a header and five data items, position 6 gives data index 5 == size, the load-more
        // row; getItemCount lets this happen only when that row is set.
        if (dataPosition == datas.size()) {
            return TYPE_LOAD_MORE_VIEW;
        }
        return getTypeForPosition(dataPosition);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + datas.size() + (mLoadMoreView != null ? 1 : 0);
    }

    private int getHeaderCount() {
        return mHeaderView != null ? 1 : 0;
    }

    public T getItemDats(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getDataSize() {
        return datas.size();
    }

    /**
     * Shows this list from now on (the list itself is kept, not copied).
     */
    public void setDatas(List<T> list) {
        // Null becomes an empty list; a given list is kept, so later changes made through it show
        // after the next notify.
        datas = list != null ? list : new ArrayList<T>();
        // The reset lets the new data fade in again.
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown data with this list and redraws.
     */
    public void updateViews(List<T> list) {
        setDatas(list);
    }

    /**
     * Appends the list after the current data.
     */
    public void insertRange(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = getHeaderCount() + datas.size();
        datas.addAll(list);
        // With a header and ten data items, five added rows go in at adapter positions 11 to 15,
        // and the load-more row moves after them.
        notifyItemRangeInserted(start, list.size());
    }

    public void setmHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // Adding or removing the header shifts every position by one, so everything is redrawn.
        notifyDataSetChanged();
    }

    /**
     * A view shown as the last row, after the data.
     */
    public void setCustomLoadMoreView(View loadMoreView) {
        // Only a change from no view to a view is notified, as one row inserted at the end.
        boolean added = mLoadMoreView == null && loadMoreView != null;
        this.mLoadMoreView = loadMoreView;
        if (added) {
            // getItemCount already counts the new row, so the last position is the new one.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void openLoadAnimation(int animationType) {
        this.mAnimationType = animationType;
    }

    /**
     * The FrameActivity that shows this view.
     */
    public FrameActivity getRequiredActivity(View view) {
        return ContextHelper.getRequiredActivity(view.getContext());
    }
}
