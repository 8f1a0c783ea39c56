/*
 * Connects ClassDetailunBeginActivity to its layout for ButterKnife. bind looks up five views by
 * id in source and stores them in the target's fields. It then puts a debounced click listener on
 * eight more views, and each listener passes the tapped View to target.clickView. unbind later
 * clears the five fields but leaves the listeners on the views.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.playerview.ClientVodView;
import com.welvidor.framework.base.FrameViewPager;
import com.welvidor.framework.view.TitleHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded to the activity so that bind and unbind can write its package-visible fields
 * directly.
 */
public class ClassDetailunBeginActivity$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.act.ClassDetailunBeginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without any of these ids fails at bind
   * time. The quoted string names the field or method for that error message, and castView reports
   * a view of the wrong class the same way.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used before the next assignment
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator_class_detail_un, "field 'magicLayout'");
    target.magicLayout = (MagicIndicator) finder.castView(view, R.id.magic_indicator_class_detail_un, "field 'magicLayout'");
    view = finder.findRequiredView(source, R.id.class_detail_header, "field 'mTitleView'");
    target.mTitleView = (TitleHeaderView) finder.castView(view, R.id.class_detail_header, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.frame_vp_main_common_class, "field 'frameVpager'");
    target.frameVpager = (FrameViewPager) finder.castView(view, R.id.frame_vp_main_common_class, "field 'frameVpager'");
    view = finder.findRequiredView(source, R.id.progress_class_detail, "field 'pbar'");
    target.pbar = (ProgressBar) finder.castView(view, R.id.progress_class_detail, "field 'pbar'");
    view = finder.findRequiredView(source, R.id.client_vod_view, "field 'vodView'");
    target.vodView = (ClientVodView) finder.castView(view, R.id.client_vod_view, "field 'vodView'");
    // From here on the found views are not stored in fields. Each one only gets a listener, and
    // all eight share the clickView handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_advisory_class_1, "method 'clickView'");
    // DebouncingOnClickListener ignores a click that comes before the previous one has been handed
    // on, so a quick double tap reaches clickView only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_advisory_class_2, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_buy_class_1, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_buy_class_3, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_class_detail_un_des, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_buy_content_2_left, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_buy_content_2_original, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_buy_content_2_group, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickView(p0
          );
        }
      });
  }

  /**
   * Only the five fields are cleared. The click listeners stay on their views, and each anonymous
   * listener still captures the final target.
   */
  @Override
  public void unbind(T target) {
    target.magicLayout = null;
    target.mTitleView = null;
    target.frameVpager = null;
    target.pbar = null;
    target.vodView = null;
  }
}
