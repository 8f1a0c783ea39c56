/*
 * Binds LoginActivity: bind finds the input view and stores it in inputView, then gives each of
 * five buttons a debouncing listener. The five are the message-login toggle, login, register,
 * forget password and WeChat, and all of them call clickView with the clicked view. unbind clears
 * only inputView and leaves the listeners on the views.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not an
    // InputLoginView; each error message names the field.
    view = finder.findRequiredView(source, R.id.input_login_view, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.input_login_view, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.message_login_btn, "method 'clickView'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap cannot start two logins or open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_login_btn, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_btn, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login, "method 'clickView'");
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
