/*
 * Binds the teacher-dynamic detail screen's views into the activity's fields and wires one click
 * handler, acting as a ButterKnife ViewBinder. bind looks up each id in the given source through
 * the Finder, casts the view to the field's declared type and stores it on the target. It then
 * attaches a debounced listener to bottom_layout that calls the target's onTabClick. unbind clears
 * every field that bind set, so the target no longer holds the views. bind has to run after the
 * layout is inflated, because every lookup is required.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import com.ralralia.www.stocklearning.R;

/**
 * The bound on T lets this binder serve TeacherDynamicDetailActivity or a subclass of it, writing
 * straight into the activity's package-visible fields.
 */
public class TeacherDynamicDetailActivity$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.act.TeacherDynamicDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id and assigns it to a field. The quoted string names the
   * field or method and appears in the error ButterKnife raises when the id is absent, so a single
   * missing view stops the whole bind.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coordinator_root, "field 'coordinator_root'");
    // castView casts the view to the field's declared type, here CoordinatorLayout. A layout
    // element of some other type therefore fails here, during binding, rather than later when the
    // field is used.
    target.coordinator_root = finder.castView(view, R.id.coordinator_root, "field 'coordinator_root'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.bottom_linear, "field 'bottom_linear'");
    target.bottom_linear = finder.castView(view, R.id.bottom_linear, "field 'bottom_linear'");
    view = finder.findRequiredView(source, R.id.focus_btn, "field 'focusBtn'");
    target.focusBtn = finder.castView(view, R.id.focus_btn, "field 'focusBtn'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.times, "field 'times'");
    target.times = finder.castView(view, R.id.times, "field 'times'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
    target.teacher_name = finder.castView(view, R.id.teacher_name, "field 'teacher_name'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.kanduo_nums, "field 'kanduo_nums'");
    target.kanduo_nums = finder.castView(view, R.id.kanduo_nums, "field 'kanduo_nums'");
    view = finder.findRequiredView(source, R.id.kankong_nums, "field 'kankong_nums'");
    target.kankong_nums = finder.castView(view, R.id.kankong_nums, "field 'kankong_nums'");
    view = finder.findRequiredView(source, R.id.kanduo_linear, "field 'kanduo_linear'");
    target.kanduo_linear = finder.castView(view, R.id.kanduo_linear, "field 'kanduo_linear'");
    view = finder.findRequiredView(source, R.id.kankong_linear, "field 'kankong_linear'");
    target.kankong_linear = finder.castView(view, R.id.kankong_linear, "field 'kankong_linear'");
    view = finder.findRequiredView(source, R.id.share_linear, "field 'share_linear'");
    target.share_linear = finder.castView(view, R.id.share_linear, "field 'share_linear'");
    view = finder.findRequiredView(source, R.id.live_layout, "field 'live_layout'");
    target.live_layout = finder.castView(view, R.id.live_layout, "field 'live_layout'");
    view = finder.findRequiredView(source, R.id.icon_zhang, "field 'icon_zhang'");
    target.icon_zhang = finder.castView(view, R.id.icon_zhang, "field 'icon_zhang'");
    view = finder.findRequiredView(source, R.id.kanduo, "field 'kanduo'");
    target.kanduo = finder.castView(view, R.id.kanduo, "field 'kanduo'");
    view = finder.findRequiredView(source, R.id.icon_die, "field 'icon_die'");
    target.icon_die = finder.castView(view, R.id.icon_die, "field 'icon_die'");
    view = finder.findRequiredView(source, R.id.kankong, "field 'kankong'");
    target.kankong = finder.castView(view, R.id.kankong, "field 'kankong'");
    view = finder.findRequiredView(source, R.id.live_show_img, "field 'live_show_img'");
    target.live_show_img = finder.castView(view, R.id.live_show_img, "field 'live_show_img'");
    view = finder.findRequiredView(source, R.id.live_show_title, "field 'live_show_title'");
    target.live_show_title = finder.castView(view, R.id.live_show_title, "field 'live_show_title'");
    view = finder.findRequiredView(source, R.id.live_show_watch_nums, "field 'live_show_watch_nums'");
    target.live_show_watch_nums = finder.castView(view, R.id.live_show_watch_nums, "field 'live_show_watch_nums'");
    view = finder.findRequiredView(source, R.id.live_show_open_time, "field 'live_show_open_time'");
    target.live_show_open_time = finder.castView(view, R.id.live_show_open_time, "field 'live_show_open_time'");
    view = finder.findRequiredView(source, R.id.multi_layout, "field 'multi_layout'");
    target.multi_layout = finder.castView(view, R.id.multi_layout, "field 'multi_layout'");
    // bottom_layout is looked up only so the listener can be attached. It is not stored in any
    // field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bottom_layout, "method 'onTabClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onTabClick once instead of twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so that onTabClick can switch on its id.
          target.onTabClick(p0);
        }
      });
  }

  /**
   * Sets to null each of the 23 fields assigned in bind. The click listener set on bottom_layout
   * stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.coordinator_root = null;
    target.nsv = null;
    target.bottom_linear = null;
    target.focusBtn = null;
    target.avatar = null;
    target.times = null;
    target.teacher_name = null;
    target.contentTv = null;
    target.kanduo_nums = null;
    target.kankong_nums = null;
    target.kanduo_linear = null;
    target.kankong_linear = null;
    target.share_linear = null;
    target.live_layout = null;
    target.icon_zhang = null;
    target.kanduo = null;
    target.icon_die = null;
    target.kankong = null;
    target.live_show_img = null;
    target.live_show_title = null;
    target.live_show_watch_nums = null;
    target.live_show_open_time = null;
    target.multi_layout = null;
  }
}
