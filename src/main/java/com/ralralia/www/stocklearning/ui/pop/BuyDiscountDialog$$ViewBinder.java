/*
 * ButterKnife binder for BuyDiscountDialog. bind routes debounced clicks on the buy button and the
 * close icon to clickView, which picks the action by view id.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class BuyDiscountDialog$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.pop.BuyDiscountDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when this id is missing from source.
    view = finder.findRequiredView(source, R.id.tv_discount_buy, "method 'clickView'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_discount_dialog_dis, "method 'clickView'");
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

  /**
   * No fields are bound here, so there is nothing to clear; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
  }
}
