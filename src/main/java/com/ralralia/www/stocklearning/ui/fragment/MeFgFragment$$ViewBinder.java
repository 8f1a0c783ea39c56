/*
 * Connects the fields of a MeFgFragment to the views of its layout and sends taps on those views
 * to the fragment's single clickView handler. bind looks up each view by id in source through the
 * finder, casts it to the field's type, stores it on the target and, where a click is wanted, sets
 * a DebouncingOnClickListener that passes the tapped view to target.clickView. Three views, the
 * login button and the two user item rows, get only a listener and no field. unbind sets every
 * bound field back to null and leaves the listeners on the views.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.TitleHeaderView;
import com.welvidor.framework.view.roundedview.RoundedImageView;

/**
 * The fields are written directly as target.avatar and so on, so they must stay visible to this
 * class, which means not private and in the same package. If a field is renamed or retyped in the
 * fragment, the matching lines here have to change with it.
 */
public class MeFgFragment$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.fragment.MeFgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each listener is attached to whatever
    // view it holds at that moment. This is why the order of findRequiredView, then castView, then
    // setOnClickListener matters within each block.
    View view;
    // findRequiredView fails when the id is missing from source, instead of returning null; the
    // text argument only names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'clickView'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // The listener captures the final target and passes along the clicked view itself, so
    // clickView can tell the rows apart by calling getId on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // bg_view is kept as a plain View with no cast and no listener; the fragment only changes its
    // layout params.
    view = finder.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
        target.bg_view = view;
    view = finder.findRequiredView(source, R.id.user_linear, "field 'user_linear' and method 'clickView'");
    target.user_linear = finder.castView(view, R.id.user_linear, "field 'user_linear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_name, "field 'id_name'");
    target.id_name = finder.castView(view, R.id.id_name, "field 'id_name'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.login_name, "field 'login_name' and method 'clickView'");
    target.login_name = finder.castView(view, R.id.login_name, "field 'login_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.connect_item, "field 'connect_item' and method 'clickView'");
    target.connect_item = finder.castView(view, R.id.connect_item, "field 'connect_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_test_item, "field 'risk_test_item' and method 'clickView'");
    target.risk_test_item = finder.castView(view, R.id.risk_test_item, "field 'risk_test_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuijian_item, "field 'tuijian_item' and method 'clickView'");
    target.tuijian_item = finder.castView(view, R.id.tuijian_item, "field 'tuijian_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pingfen_item, "field 'pingfen_item' and method 'clickView'");
    target.pingfen_item = finder.castView(view, R.id.pingfen_item, "field 'pingfen_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_item, "field 'about_item' and method 'clickView'");
    target.about_item = finder.castView(view, R.id.about_item, "field 'about_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The layout id app_version fills the field version_item, and clickView matches on
    // R.id.app_version, so the id and the field name are different on purpose.
    view = finder.findRequiredView(source, R.id.app_version, "field 'version_item' and method 'clickView'");
    target.version_item = finder.castView(view, R.id.app_version, "field 'version_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_study_item, "field 'my_study_item' and method 'clickView'");
    target.my_study_item = finder.castView(view, R.id.my_study_item, "field 'my_study_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fg_title_view, "field 'titleView' and method 'clickView'");
    target.titleView = finder.castView(view, R.id.me_fg_title_view, "field 'titleView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These listener-only views have no field, so unbind leaves nothing for them to clear.
    view = finder.findRequiredView(source, R.id.btn_login_me_fg, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_item_training_camp, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_item_class_schedule, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    // The same fourteen fields set in bind are set to null here. The click listeners stay on the
    // views, so a tap that arrives after unbind still calls clickView.
    target.avatar = null;
    target.bg_view = null;
    target.user_linear = null;
    target.id_name = null;
    target.user_name = null;
    target.login_name = null;
    target.connect_item = null;
    target.risk_test_item = null;
    target.tuijian_item = null;
    target.pingfen_item = null;
    target.about_item = null;
    target.version_item = null;
    target.my_study_item = null;
    target.titleView = null;
  }
}
