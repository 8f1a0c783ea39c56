/*
 * Connects an ArticalDetailFragment to its inflated layout. bind looks up four required views by
 * id, casts them into the fragment's fields, and attaches a debouncing click listener to
 * bottom_layout that forwards to onTabClick. unbind sets those four fields back to null. bind must
 * run after the layout exists, because every lookup is required and fails when its id is missing.
 */
package com.ralralia.www.stocklearning.ui.fragment.information;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class ArticalDetailFragment$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.fragment.information.ArticalDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_layout, "field 'web_layout'");
    target.web_layout = finder.castView(view, R.id.web_layout, "field 'web_layout'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.coordinator_root, "field 'coordinator_root'");
    target.coordinator_root = finder.castView(view, R.id.coordinator_root, "field 'coordinator_root'");
    view = finder.findRequiredView(source, R.id.bottom_linear, "field 'bottom_linear'");
    target.bottom_linear = finder.castView(view, R.id.bottom_linear, "field 'bottom_linear'");
    // bottom_layout is looked up only to attach its listener and is not stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bottom_layout, "method 'onTabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.web_layout = null;
    target.nsv = null;
    target.coordinator_root = null;
    target.bottom_linear = null;
  }
}
