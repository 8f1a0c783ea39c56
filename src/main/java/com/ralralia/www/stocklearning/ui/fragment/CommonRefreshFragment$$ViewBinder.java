/*
 * Finds the rv and swipe_refresh_layout views in the given source and assigns them to the
 * fragment's mRv and mSwipeRefreshLayout, failing through the finder if either id is missing or
 * has the wrong type; unbind clears both.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class CommonRefreshFragment$$ViewBinder<T extends CommonRefreshFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the views themselves are left unchanged.
    target.mRv = null;
    target.mSwipeRefreshLayout = null;
  }
}
