/*
 * Binds the four view fields of an AccountSettings screen by id and clears them on unbind. Each
 * field is found as a required view in the source and cast to its declared type; if an id is
 * missing or the view has the wrong type, the finder fails with the quoted field description.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.TitleHeaderView;

public class AccountSettings$$ViewBinder<T extends AccountSettings> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_header, "field 'set_header'");
    target.set_header = (TitleHeaderView) finder.castView(view, R.id.set_header, "field 'set_header'");
    view = finder.findRequiredView(source, R.id.phone_set, "field 'phone_set'");
    target.phone_set = (RelativeLayout) finder.castView(view, R.id.phone_set, "field 'phone_set'");
    view = finder.findRequiredView(source, R.id.wx_set, "field 'wx_set'");
    target.wx_set = (RelativeLayout) finder.castView(view, R.id.wx_set, "field 'wx_set'");
    view = finder.findRequiredView(source, R.id.exit_btn, "field 'exitBtn'");
    target.exitBtn = (Button) finder.castView(view, R.id.exit_btn, "field 'exitBtn'");
  }

  /**
   * Nulls the same four fields that bind set, so the target holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.set_header = null;
    target.phone_set = null;
    target.wx_set = null;
    target.exitBtn = null;
  }
}
