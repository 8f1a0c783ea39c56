/*
 * Connects ChangePasswordActivity's layout to its code: bind finds the input view by id, casts it
 * into the inputView field and sends clicks on the submit button to clickView. unbind clears only
 * that field.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, so a layout without this view fails at
    // bind time and not on first use.
    view = finder.findRequiredView(source, R.id.input_change_password_view, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.input_change_password_view, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.btn_change_password, "method 'clickView'");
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
