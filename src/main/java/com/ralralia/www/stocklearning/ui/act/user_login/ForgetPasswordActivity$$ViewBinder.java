/*
 * Wires ForgetPasswordActivity: bind casts input_register_view into inputView and gives both
 * forget-password buttons a debouncing listener. Both listeners call the same clickView, which
 * tells the buttons apart by id.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_register_view, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.input_register_view, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.btn_forget_password_1, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The view local is reused here; each listener captures target rather than view, so this
    // reassignment does not change the listener set above.
    view = finder.findRequiredView(source, R.id.btn_forget_password_2, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.inputView = null;
  }
}
