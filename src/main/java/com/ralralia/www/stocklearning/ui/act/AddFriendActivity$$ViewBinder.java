/*
 * Binds the titleIv, titleTv, erweima and bottomTv fields of AddFriendActivity by id. The finder
 * fails with the quoted field name if any view is missing or has the wrong type. unbind nulls the
 * same four fields so the activity no longer references its views.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_Iv, "field 'titleIv'");
    target.titleIv = (ImageView) finder.castView(view, R.id.title_Iv, "field 'titleIv'");
    view = finder.findRequiredView(source, R.id.title_Tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_Tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima'");
    target.erweima = (ImageView) finder.castView(view, R.id.erweima, "field 'erweima'");
    view = finder.findRequiredView(source, R.id.bottom_Tv, "field 'bottomTv'");
    target.bottomTv = (TextView) finder.castView(view, R.id.bottom_Tv, "field 'bottomTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleIv = null;
    target.titleTv = null;
    target.erweima = null;
    target.bottomTv = null;
  }
}
