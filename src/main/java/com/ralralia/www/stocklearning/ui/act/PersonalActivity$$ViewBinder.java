/*
 * Binds PersonalActivity. Three row layouts are stored in fields, and all four views, including
 * the logout button, get debounced click listeners that forward to onTabClick, which branches on
 * the view id. Each lookup fails with its quoted description if the id is missing. unbind clears
 * the three fields but leaves the listeners attached.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_info, "field 'person_info' and method 'onTabClick'");
    target.person_info = finder.castView(view, R.id.person_info, "field 'person_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_psw, "field 'modify_psw' and method 'onTabClick'");
    target.modify_psw = finder.castView(view, R.id.modify_psw, "field 'modify_psw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_bill, "field 'my_bill' and method 'onTabClick'");
    target.my_bill = finder.castView(view, R.id.my_bill, "field 'my_bill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The logout button has no field. It is looked up only so its listener can be attached.
    view = finder.findRequiredView(source, R.id.logout_btn, "method 'onTabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.person_info = null;
    target.modify_psw = null;
    target.my_bill = null;
  }
}
