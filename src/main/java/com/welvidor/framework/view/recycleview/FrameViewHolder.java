/*
 * Wraps a row view and caches child lookups by id, so each id is searched under itemView once per
 * holder. The setters fetch through the same cache and return the holder, so calls can be chained.
 * The viewType argument is not stored.
 */
package com.welvidor.framework.view.recycleview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder of MultiRecycleTypesAdapter; child views found by id are cached.
 */
public class FrameViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A miss stores null, so an id absent from itemView is searched again on
     * every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * viewType is the type the adapter created this holder for; RecyclerView reports it again
     * through getItemViewType().
     */
    public FrameViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast; asking for the wrong view type throws ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public TextView getTextView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(@IdRes int viewId) {
        return getView(viewId);
    }

    public FrameViewHolder setText(@IdRes int viewId, CharSequence text) {
        // An id not found under itemView yields null here, and this call throws
        // NullPointerException.
        getTextView(viewId).setText(text);
        return this;
    }

    public FrameViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public FrameViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public FrameViewHolder setBackgroundDrawable(@IdRes int viewId, Drawable drawable) {
        getView(viewId).setBackground(drawable);
        return this;
    }

    public Context getViewContext() {
        return itemView.getContext();
    }

    public View getConvertView() {
        return itemView;
    }
}
