/*
 * Connects ModifiedDataActivity to its inflated layout. bind looks up each view by resource id in
 * the source, casts it to the field's type and stores it on the activity. It also attaches
 * debounced click listeners to four views, and each of those listeners forwards to tabClick.
 * unbind sets the view fields back to null, so the fields hold views only between a bind and the
 * matching unbind.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.view.ItemsSimpleView;
import com.welvidor.framework.view.TitleHeaderView;

/**
 * Generic over the activity type so that bind and unbind can reach its package-visible view fields
 * and tabClick directly.
 */
public class ModifiedDataActivity$$ViewBinder<T extends ModifiedDataActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(
      final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method that needs this view. ButterKnife's finder puts it
    // in the exception it throws when the id is absent, so a layout missing any of these ids fails
    // at bind time.
    view = finder.findRequiredView(source, R.id.title_modified_data, "field 'topView'");
    target.topView = finder.castView(view, R.id.title_modified_data, "field 'topView'");
    view = finder.findRequiredView(source, R.id.item_modified_data_1, "field 'item1' and method 'tabClick'");
    target.item1 = finder.castView(view, R.id.item_modified_data_1, "field 'item1'");
    // The debouncing listener drops a click that follows another one too quickly, so a double tap
    // cannot start the album or binding flow twice. item2, item13 and the save view repeat this
    // pattern.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.tabClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.item_modified_data_2, "field 'item2' and method 'tabClick'");
    target.item2 = finder.castView(view, R.id.item_modified_data_2, "field 'item2'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.tabClick(p0);
          }
        });
    // item3 through item12 are bound as fields only. Any tap handling those rows need is set up in
    // the activity's initViews.
    view = finder.findRequiredView(source, R.id.item_modified_data_3, "field 'item3'");
    target.item3 = finder.castView(view, R.id.item_modified_data_3, "field 'item3'");
    view = finder.findRequiredView(source, R.id.item_modified_data_4, "field 'item4'");
    target.item4 = finder.castView(view, R.id.item_modified_data_4, "field 'item4'");
    view = finder.findRequiredView(source, R.id.item_modified_data_5, "field 'item5'");
    target.item5 = finder.castView(view, R.id.item_modified_data_5, "field 'item5'");
    view = finder.findRequiredView(source, R.id.item_modified_data_6, "field 'item6'");
    target.item6 = finder.castView(view, R.id.item_modified_data_6, "field 'item6'");
    view = finder.findRequiredView(source, R.id.item_modified_data_7, "field 'item7'");
    target.item7 = finder.castView(view, R.id.item_modified_data_7, "field 'item7'");
    view = finder.findRequiredView(source, R.id.item_modified_data_8, "field 'item8'");
    target.item8 = finder.castView(view, R.id.item_modified_data_8, "field 'item8'");
    view = finder.findRequiredView(source, R.id.item_modified_data_9, "field 'item9'");
    target.item9 = finder.castView(view, R.id.item_modified_data_9, "field 'item9'");
    view = finder.findRequiredView(source, R.id.item_modified_data_10, "field 'item10'");
    target.item10 = finder.castView(view, R.id.item_modified_data_10, "field 'item10'");
    view = finder.findRequiredView(source, R.id.item_modified_data_11, "field 'item11'");
    target.item11 = finder.castView(view, R.id.item_modified_data_11, "field 'item11'");
    view = finder.findRequiredView(source, R.id.item_modified_data_12, "field 'item12'");
    target.item12 = finder.castView(view, R.id.item_modified_data_12, "field 'item12'");
    view = finder.findRequiredView(source, R.id.item_modified_data_13, "field 'item13' and method 'tabClick'");
    target.item13 = finder.castView(view, R.id.item_modified_data_13, "field 'item13'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.tabClick(p0);
          }
        });
    // The save view has no field and is looked up only to attach its listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_modified_data, "method 'tabClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.tabClick(p0);
          }
        });
  }

  /**
   * Only the fields are reset. The listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;
    target.item10 = null;
    target.item11 = null;
    target.item12 = null;
    target.item13 = null;
  }
}
