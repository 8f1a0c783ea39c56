/*
 * Binds PackageStoreActivity's view pager and tab indicator fields to their views by id, and fails
 * if either id is missing from the bound layout. unbind sets both fields back to null.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class PackageStoreActivity$$ViewBinder<T extends PackageStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_vp_package_store, "field 'frameVpager'");
    target.frameVpager = finder.castView(view, R.id.frame_vp_package_store, "field 'frameVpager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.magic_indicator, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.frameVpager = null;
    target.tabLayout = null;
  }
}
