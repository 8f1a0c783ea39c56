/*
 * Binds LoginMainActivity.clickView to the WeChat and phone login buttons, so a tap on either
 * passes the tapped view to it; unbind does nothing because no fields are bound.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class LoginMainActivity$$ViewBinder<T extends LoginMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and uses the description string in
    // that error.
    view = (View) finder.findRequiredView(source, R.id.btn_login_wx, "method 'clickView'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks does not open the
    // login flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_login_phone, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
