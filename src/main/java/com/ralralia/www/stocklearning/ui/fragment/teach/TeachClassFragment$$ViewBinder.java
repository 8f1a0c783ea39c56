/*
 * Binds a TeachClassFragment to its layout. bind finds the required srl and rv views in source and
 * casts them into mSrl and mRv. unbind sets both fields back to null, so the fragment holds no
 * views afterward.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class TeachClassFragment$$ViewBinder<T extends TeachClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'mSrl'");
    View rvView = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(rvView, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mSrl = null;
    target.mRv = null;
  }
}
