/*
 * Binds the newsflash_rv field of a NewsFlashFragment to the view with id newsflash_rv found in
 * the given source, cast to the field's type. unbind clears the field again so the fragment no
 * longer holds that view.
 */
package com.ralralia.www.stocklearning.ui.fragment.information;

import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

public class NewsFlashFragment$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.fragment.information.NewsFlashFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newsflash_rv, "field 'newsflash_rv'");
    target.newsflash_rv = finder.castView(view, R.id.newsflash_rv, "field 'newsflash_rv'");
  }

  @Override public void unbind(T target) {
    target.newsflash_rv = null;
  }
}
