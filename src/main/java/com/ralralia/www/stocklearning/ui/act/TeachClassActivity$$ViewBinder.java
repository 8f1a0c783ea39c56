/*
 * Connects the activity's fields to the views of its layout and wires three of those views to the
 * activity's click method. bind looks up each id in the source through the finder, casts the view
 * to the field's type and stores it on the target. The views for teach_more_choice, reset and sure
 * also get a listener that forwards to onTabClick. unbind sets the same thirteen fields back to
 * null, so the activity may only use them between bind and unbind.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeachClassActivity$$ViewBinder<T extends TeachClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. It is reused for the next id once the field has
    // been stored and, where needed, the listener attached.
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // source, and castView throws when the view is not of the field's type. A layout change
    // therefore fails here instead of leaving a null field to be hit later.
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = (LinearLayout) finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.arl, "field 'arl'");
    target.arl = (RelativeLayout) finder.castView(view, R.id.arl, "field 'arl'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    // This view is both stored and clickable, so the same looked-up view gets the field assignment
    // and the listener.
    view = finder.findRequiredView(source, R.id.teach_more_choice, "field 'teach_more_choice' and method 'onTabClick'");
    target.teach_more_choice = (RelativeLayout) finder.castView(view, R.id.teach_more_choice, "field 'teach_more_choice'");
    // The debouncing listener ignores repeat clicks that land in quick succession, so a double tap
    // on the drawer toggle does not open the drawer and close it again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    // The field name differs from the id here: the view with id dl is stored as mDrawerLayout.
    view = finder.findRequiredView(source, R.id.dl, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.dl, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.reset, "field 'reset' and method 'onTabClick'");
    target.reset = (TextView) finder.castView(view, R.id.reset, "field 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onTabClick'");
    target.sure = (TextView) finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.type_rv, "field 'type_rv'");
    target.type_rv = (RecyclerView) finder.castView(view, R.id.type_rv, "field 'type_rv'");
    view = finder.findRequiredView(source, R.id.teacher_rv, "field 'teacher_rv'");
    target.teacher_rv = (RecyclerView) finder.castView(view, R.id.teacher_rv, "field 'teacher_rv'");
    view = finder.findRequiredView(source, R.id.class_rv, "field 'class_rv'");
    target.class_rv = (RecyclerView) finder.castView(view, R.id.class_rv, "field 'class_rv'");
    view = finder.findRequiredView(source, R.id.buffer_rv, "field 'buffer_rv'");
    target.buffer_rv = (RecyclerView) finder.castView(view, R.id.buffer_rv, "field 'buffer_rv'");
    view = finder.findRequiredView(source, R.id.all_rv, "field 'all_rv'");
    target.all_rv = (RecyclerView) finder.castView(view, R.id.all_rv, "field 'all_rv'");
  }

  /**
   * Dropping the references lets the views be released once the activity no longer needs them. The
   * listeners set in bind are not removed and stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.all = null;
    target.arl = null;
    target.magic_indicator = null;
    target.teach_more_choice = null;
    target.vp = null;
    target.mDrawerLayout = null;
    target.reset = null;
    target.sure = null;
    target.type_rv = null;
    target.teacher_rv = null;
    target.class_rv = null;
    target.buffer_rv = null;
    target.all_rv = null;
  }
}
