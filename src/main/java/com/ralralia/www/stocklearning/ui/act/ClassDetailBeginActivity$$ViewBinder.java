/*
 * Looks up four required views in the activity's layout, casts each to its field's type, and
 * assigns it to the target activity's matching field. Clicks on two ids go to the target's
 * clickView through a debouncing listener. unbind later nulls the same four fields.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.base.FrameViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassDetailBeginActivity$$ViewBinder<T extends ClassDetailBeginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is missing from the layout, so each of these ids
    // must stay in the layout.
    view = finder.findRequiredView(source, R.id.magic_indicator_class_detail_begin, "field 'magicLayout'");
    target.magicLayout = finder.castView(view, R.id.magic_indicator_class_detail_begin, "field 'magicLayout'");
    view = finder.findRequiredView(source, R.id.frame_vp_main_common, "field 'frameVpager'");
    target.frameVpager = finder.castView(view, R.id.frame_vp_main_common, "field 'frameVpager'");
    view = finder.findRequiredView(source, R.id.tv_schedule_time, "field 'tvAppointTime'");
    target.tvAppointTime = finder.castView(view, R.id.tv_schedule_time, "field 'tvAppointTime'");
    view = finder.findRequiredView(source, R.id.rl_header_class_detail, "field 'rlVideoRoot'");
    target.rlVideoRoot = finder.castView(view, R.id.rl_header_class_detail, "field 'rlVideoRoot'");
    view = finder.findRequiredView(source, R.id.tv_fg_schedule_manager_1, "method 'clickView'");
    // Both click ids share the one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_schedule_order, "method 'clickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared here; the click listeners set in bind stay on their
    // views.
    target.magicLayout = null;
    target.frameVpager = null;
    target.tvAppointTime = null;
    target.rlVideoRoot = null;
  }
}
