/*
 * Binds RegisterActivity: bind casts input_register_view into inputView and sends clicks on the
 * terms link and on both register buttons to clickView through debouncing listeners. unbind only
 * sets inputView to null.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ForgetPasswordActivity binds the same id, but each binder searches only its own activity's
    // source, so the two do not clash.
    view = finder.findRequiredView(source, R.id.input_register_view, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.input_register_view, "field 'inputView'");
    // Each findRequiredView call throws if its id is missing, so the register layout must contain
    // all three clickable views.
    view = finder.findRequiredView(source, R.id.fwtq, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_1, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_2, "method 'clickView'");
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
