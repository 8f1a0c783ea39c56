/*
 * Binds the indicator, pager and header views of RealizeFragment's layout by id, failing if any is
 * absent, and casts each into its field. The header also gets a debouncing click listener that
 * forwards clicks to onTabClick, so taps that follow too closely are dropped. unbind nulls the
 * three fields but leaves the listener on the header view.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.TitleHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RealizeFragment$$ViewBinder<T extends RealizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.realize_header, "field 'realize_header' and method 'onTabClick'");
    target.realize_header = finder.castView(view, R.id.realize_header, "field 'realize_header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.magicIndicator = null;
    target.vp = null;
    target.realize_header = null;
  }
}
