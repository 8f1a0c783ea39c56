/*
 * Binds the vvp pager of ArticleDetailActivity, failing through the finder if the view is missing
 * or has the wrong type, and nulls it on unbind.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.NoScrollVerticalVP;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vvp, "field 'vvp'");
    target.vvp = (NoScrollVerticalVP) finder.castView(view, R.id.vvp, "field 'vvp'");
  }

  @Override
  public void unbind(T target) {
    target.vvp = null;
  }
}
