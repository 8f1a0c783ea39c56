/*
 * Binds the FrameLayout with id frame_layout into MyBillActivity.frameLayout, which holds the bill
 * fragment, and clears the field on unbind; a missing id makes bind fail.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  @Override public void unbind(T target) {
    target.frameLayout = null;
  }
}
