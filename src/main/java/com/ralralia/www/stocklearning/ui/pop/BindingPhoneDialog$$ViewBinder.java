/*
 * ButterKnife binder for BindingPhoneDialog. bind finds the input view and both clickable views in
 * source, stores the input view in the bindingView field, and routes clicks from both clickable
 * views to clickView, which tells them apart by id.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;

public class BindingPhoneDialog$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.pop.BindingPhoneDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The string names the target in
    // that failure message.
    view = finder.findRequiredView(source, R.id.input_binding_view, "field 'bindingView'");
    target.bindingView = finder.castView(view, R.id.input_binding_view, "field 'bindingView'");
    view = finder.findRequiredView(source, R.id.tv_go_to_binding, "method 'clickView'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_binding_phone_dialog_dis, "method 'clickView'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners stay attached to the views.
    target.bindingView = null;
  }
}
