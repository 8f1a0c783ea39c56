/*
 * Connects UserFocusFragment to its views. bind first lets the parent binder fill the inherited
 * fields, then looks up the no-follow panel, the recommendation RecyclerView and the hint TextView
 * by id and stores them on the fragment. unbind clears the same three fields after the parent has
 * cleared its own.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.fragment.CommonRefreshFragment$$ViewBinder;

public class UserFocusFragment$$ViewBinder<T extends UserFocusFragment> extends CommonRefreshFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when an id is absent, so the inflated layout must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.user_no_focus_layout, "field 'mUserNoFocusLayout'");
    target.mUserNoFocusLayout = finder.castView(view, R.id.user_no_focus_layout, "field 'mUserNoFocusLayout'");
    view = finder.findRequiredView(source, R.id.hint_focus_rv, "field 'mHintRv'");
    target.mHintRv = finder.castView(view, R.id.hint_focus_rv, "field 'mHintRv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv, "field 'tvHint'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the fragment's hold on views that are being torn down.
    target.mUserNoFocusLayout = null;
    target.mHintRv = null;
    target.tvHint = null;
  }
}
