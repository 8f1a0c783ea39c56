/*
 * Connects ClassAppraiseFg's two view fields to its layout through ButterKnife: bind looks up each
 * required view in the source by id and casts it into the matching field, and unbind clears the
 * same two fields.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class ClassAppraiseFg$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassAppraiseFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.recycler_evaluate_class, "field 'recyclerViewEvaluate'");
    target.recyclerViewEvaluate = finder.castView(view, R.id.recycler_evaluate_class, "field 'recyclerViewEvaluate'");
    view = finder.findRequiredView(source, R.id.rl_header_evaluate, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header_evaluate, "field 'rlHeader'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewEvaluate = null;
    target.rlHeader = null;
  }
}
