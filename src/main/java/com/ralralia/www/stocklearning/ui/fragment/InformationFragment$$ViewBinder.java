/*
 * Connects InformationFragment to its layout: the magic_indicator, view_pager and header views are
 * required and cast onto the matching fields, and rl_click_view gets a click listener that
 * forwards to clickView.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.TitleHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TitleHeaderView) finder.castView(view, R.id.header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.rl_click_view, "method 'clickView'");
    // ButterKnife's debouncing listener drops further clicks until the re-enable it posts after a
    // click has run, on top of the 80 ms check inside clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears only the three fields; the click listener stays attached to rl_click_view.
    target.magicIndicator = null;
    target.viewPager = null;
    target.header = null;
  }
}
