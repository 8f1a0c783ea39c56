/*
 * Wraps the quick adapter so each newly inflated item view is passed through AutoUtils.auto, and
 * so subclasses receive their items already typed in convertHelper instead of as the raw Object
 * that convert gets. The base type is used raw, so the casts to T and K are unchecked.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public abstract class AutoBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter {

    public AutoBaseQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public AutoBaseQuickAdapter(List data) {
        super(data);
    }

    public AutoBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Scaling happens once, when the view is created, so a recycled holder keeps the adjusted
        // sizes and no bind needs to repeat it.
        View v = super.getItemView(layoutResId, parent);
        AutoUtils.auto(v);
        return v;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast to K is erased at runtime and only fits the call to the parent; the holder is
        // passed on unchanged.
        super.onBindViewHolder((K) holder, position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // A data element of the wrong type passes this erased cast and fails only where
        // convertHelper uses it as T.
        convertHelper(helper, (T) item);
    }

    protected abstract void convertHelper(BaseViewHolder helper, T item);
}
