/*
 * Binds the ViewPager with id vp into MultiViewActivity.viewPager, failing if the layout lacks it,
 * and clears that field on unbind.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class MultiViewActivity$$ViewBinder<T extends MultiViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    // castView casts the found view to the field's ViewPager type.
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
