/*
 * Connects PackageDetailActivity to its layout. bind looks up each required view by id in source
 * and stores the recycler and the progress bar in the target's fields. It attaches click listeners
 * to six views, and all of them forward to the same clickView method, which tells them apart by
 * view id. unbind clears only the two fields and leaves the click listeners attached to their
 * views.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

public class PackageDetailActivity$$ViewBinder<T extends PackageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field or method when the id is
    // missing, so every id used here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.recycler_recommend_class, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_recommend_class, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_class_detail, "field 'pbar'");
    target.pbar = finder.castView(view, R.id.progress_class_detail, "field 'pbar'");
    view = finder.findRequiredView(source, R.id.tv_class_detail_un_des, "method 'clickView'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_class_1, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_buy_content_2_original, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_buy_content_2_group, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_class_detail_bottom_1, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_advisory_class_1, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.pbar = null;
  }
}
