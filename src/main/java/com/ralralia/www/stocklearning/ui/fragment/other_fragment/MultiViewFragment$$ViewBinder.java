/*
 * Connects a MultiViewFragment to its inflated layout. bind finds the required img and r_bg views
 * in source, casts them into the fragment's fields and sends r_bg clicks to onClicks. unbind sets
 * both fields back to null.
 */
package com.ralralia.www.stocklearning.ui.fragment.other_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class MultiViewFragment$$ViewBinder<T extends MultiViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    View bgView = (View) finder.findRequiredView(source, R.id.r_bg, "field 'r_bg' and method 'onClicks'");
    target.r_bg = (RelativeLayout) finder.castView(bgView, R.id.r_bg, "field 'r_bg'");
    // The debouncing listener ignores clicks that follow too closely on one another, so a quick
    // double tap calls onClicks once.
    bgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.r_bg = null;
  }
}
