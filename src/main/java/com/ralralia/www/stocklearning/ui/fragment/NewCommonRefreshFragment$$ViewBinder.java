/*
 * Connects the two views of the refresh-list layout to a fragment's fields. bind looks up each
 * view by id, fails if it is absent, and casts it into the matching field. unbind sets both fields
 * back to null so the fragment stops holding the views.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class NewCommonRefreshFragment$$ViewBinder<T extends NewCommonRefreshFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
    target.mSwipeRefreshLayout = null;
  }
}
