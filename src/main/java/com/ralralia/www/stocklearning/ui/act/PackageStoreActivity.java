/*
 * Shows the package store as three swipeable PackageItemFg pages, created with the arguments 1, 2
 * and 3, with a tab indicator tied to the pager through Helper.
 */
package com.ralralia.www.stocklearning.ui.act;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.adapter.ListPagerAdapter;
import com.ralralia.www.stocklearning.ui.fragment.package_store.PackageItemFg;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的套餐商店界面
 */
public class PackageStoreActivity extends FrameActivity {
    @Bind(R.id.frame_vp_package_store)
    FrameViewPager frameVpager;
    @Bind(R.id.magic_indicator)
    MagicIndicator tabLayout;
    private ListPagerAdapter fragmentAdapter;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_package_store);
    }


    @Override
    public void initViews() {
        PackageItemFg[] fragmentList = {PackageItemFg.newInstance(1), PackageItemFg.newInstance(2), PackageItemFg.newInstance(3)};
        fragmentAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, 5);
        frameVpager.setAdapter(fragmentAdapter);
        // With three pages, a limit of two keeps every page alive whichever one is showing, so
        // switching tabs does not rebuild the fragments.
        frameVpager.setOffscreenPageLimit(2);
        Helper.initIndicatorPackageView(frameVpager,  tabLayout);
    }
}
