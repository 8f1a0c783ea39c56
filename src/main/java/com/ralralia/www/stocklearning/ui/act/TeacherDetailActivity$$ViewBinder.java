/*
 * Connects the activity's view fields to its inflated layout and releases them again. bind looks
 * up each required view by resource id in the source, casts it to the field's type and stores it
 * on the target. The teacher_des view also gets a click listener that forwards to the target's
 * onTabClick. unbind clears the same nine fields, so it belongs after bind, once the views are no
 * longer used.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.TitleHeaderView;
import com.welvidor.framework.view.roundedview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherDetailActivity$$ViewBinder<T extends com.ralralia.www.stocklearning.ui.act.TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every binding below is mandatory.
    view = finder.findRequiredView(source, R.id.teacher_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.teacher_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.zhengshu, "field 'mZhengshu'");
    target.mZhengshu = finder.castView(view, R.id.zhengshu, "field 'mZhengshu'");
    view = finder.findRequiredView(source, R.id.focus_nums, "field 'mFocusNums'");
    target.mFocusNums = finder.castView(view, R.id.focus_nums, "field 'mFocusNums'");
    view = finder.findRequiredView(source, R.id.focus_btn, "field 'mFocusBtn'");
    target.mFocusBtn = finder.castView(view, R.id.focus_btn, "field 'mFocusBtn'");
    view = finder.findRequiredView(source, R.id.avatar_1, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar_1, "field 'mAvatar'");
    // The description names both the field and the method because this one view serves both: the
    // same lookup result is cast for the field and then receives the listener.
    view = finder.findRequiredView(source, R.id.teacher_des, "field 'mTeacherDes' and method 'onTabClick'");
    target.mTeacherDes = finder.castView(view, R.id.teacher_des, "field 'mTeacherDes'");
    // The debouncing listener ignores taps repeated in quick succession, so a fast double tap
    // toggles the description only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.vp_detail, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp_detail, "field 'mVp'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set on teacher_des stays attached to that view.
    target.mHeader = null;
    target.mTeacherName = null;
    target.mZhengshu = null;
    target.mFocusNums = null;
    target.mFocusBtn = null;
    target.mAvatar = null;
    target.mTeacherDes = null;
    target.magicIndicator = null;
    target.mVp = null;
  }
}
