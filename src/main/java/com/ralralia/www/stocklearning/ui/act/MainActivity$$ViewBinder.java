/*
 * Connects MainActivity's tab bar to its views: each of the four tab containers gets a click
 * listener that forwards to tabClick, and the tab icons and labels are gathered into the imgs and
 * tvs arrays. bind needs the layout already set so the ids can be found, and unbind drops only the
 * two arrays.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the text names the member in
    // that failure message. A DebouncingOnClickListener drops clicks that follow too closely on an
    // earlier one.
    view = finder.findRequiredView(source, R.id.ll_main_page1, "method 'tabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_page2, "method 'tabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_page3, "method 'tabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_page4, "method 'tabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    // Array order runs from page1 to page4, so index i of imgs and tvs belongs to the same tab as
    // the index fragmentChange receives.
    target.imgs = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.act_main_iv_page1, "field 'imgs'"),
        finder.<ImageView>findRequiredView(source, R.id.act_main_iv_page2, "field 'imgs'"),
        finder.<ImageView>findRequiredView(source, R.id.act_main_iv_page3, "field 'imgs'"),
        finder.<ImageView>findRequiredView(source, R.id.act_main_iv_page4, "field 'imgs'")
    );
    target.tvs = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.act_main_tv_page1, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.act_main_tv_page2, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.act_main_tv_page3, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.act_main_tv_page4, "field 'tvs'")
    );
  }

  /**
   * Listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.imgs = null;
    target.tvs = null;
  }
}
