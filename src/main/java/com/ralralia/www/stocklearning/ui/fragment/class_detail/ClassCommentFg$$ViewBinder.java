/*
 * Connects ClassCommentFg's pager and indicator fields to its layout through ButterKnife: bind
 * finds each required view by id and casts it to the field type, and unbind clears both fields so
 * they no longer refer to the old view tree.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class ClassCommentFg$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassCommentFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_vp_comment_fg, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.frame_vp_comment_fg, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.vPager = null;
    target.magicIndicator = null;
  }
}
