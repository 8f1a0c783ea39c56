/*
 * Binds the layout's pull-to-refresh recycler view to the fragment's lvContent field, failing if
 * the id is absent; unbind clears that field so the fragment drops the view.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

public class BaseCourseFg$$ViewBinder<T extends BaseCourseFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_recyclerView, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.ptr_recyclerView, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
  }
}
