/*
 * Binds the views and click handlers of a HomeFragment from a view source. bind looks up each
 * required view by id through the Finder, casts it to its field's type and stores it on the
 * target. Four clickable views get listeners that forward to the target's clickView. unbind clears
 * the eight view fields again, so bind must run before the fragment reads them.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.MarqueeTextView;
import com.welvidor.framework.base.FrameViewPager;
import com.welvidor.framework.view.TitleHeaderView;
import com.welvidor.framework.view.recycleview.ScrollRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the source, so a layout without one of these ids stops binding here.
        view = finder.findRequiredView(source, R.id.auto_poster_main_common, "field 'bannerView'");
        // castView checks the found view against the field's type and reports the same field
        // description if the cast fails.
        target.bannerView = (ConvenientBanner) finder.castView(view, R.id.auto_poster_main_common, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.frame_vp_main_common, "field 'frameVpager'");
        target.frameVpager = (FrameViewPager) finder.castView(view, R.id.frame_vp_main_common, "field 'frameVpager'");
        view = finder.findRequiredView(source, R.id.magic_indicator_home_class, "field 'tabLayout'");
        target.tabLayout = (MagicIndicator) finder.castView(view, R.id.magic_indicator_home_class, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view_free, "field 'freeRecyclerView'");
        target.freeRecyclerView = (ScrollRecyclerView) finder.castView(view, R.id.recycler_view_free, "field 'freeRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_view_package, "field 'packageRecyclerView'");
        target.packageRecyclerView = (ScrollRecyclerView) finder.castView(view, R.id.recycler_view_package, "field 'packageRecyclerView'");
        view = finder.findRequiredView(source, R.id.titleView_scene, "field 'titleView'");
        target.titleView = (TitleHeaderView) finder.castView(view, R.id.titleView_scene, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.tv_home_learn_content, "field 'tvMarquee'");
        target.tvMarquee = (MarqueeTextView) finder.castView(view, R.id.tv_home_learn_content, "field 'tvMarquee'");
        view = finder.findRequiredView(source, R.id.ptr_refresh_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.ptr_refresh_layout, "field 'mPtrFrameLayout'");
        // The four ids share one clickView method, which tells them apart by the view passed in.
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view = finder.findRequiredView(source, R.id.tv_home_fg_hot_zg_load, "method 'clickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_more_class, "method 'clickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_free_video_more, "method 'clickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_home_package_header, "method 'clickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    /**
     * Only the eight view fields are cleared. The click listeners stay set on the views, which
     * still reference the target.
     */
    @Override
    public void unbind(T target) {
        target.bannerView = null;
        target.frameVpager = null;
        target.tabLayout = null;
        target.freeRecyclerView = null;
        target.packageRecyclerView = null;
        target.titleView = null;
        target.tvMarquee = null;
        target.mPtrFrameLayout = null;
    }
}
