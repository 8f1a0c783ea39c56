/*
 * Shows two tabs, NewsFlashFragment then DepthFragment, in a ViewPager linked to a MagicIndicator
 * through Helper, under a header whose left view is hidden. A tap on rl_click_view asks the
 * current tab to scroll back to its top, and taps closer together than 80 ms are ignored.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.adapter.ListPagerAdapter;
import com.ralralia.www.stocklearning.ui.fragment.information.DepthFragment;
import com.ralralia.www.stocklearning.ui.fragment.information.NewsFlashFragment;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.view.TitleHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 资讯
 */

public class InformationFragment extends FrameFragment {

    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.header)
    TitleHeaderView header;

    ListPagerAdapter pagerAdapter;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_information_layout,container,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initViewPager();
    }

    private void initViewPager() {
        header.setLeftViewVisible(View.GONE);
        // clickView casts getItem(0) to NewsFlashFragment and getItem(1) to DepthFragment, so any
        // reordering of this array must be matched there.
        FrameFragment[] fragments = {NewsFlashFragment.newInstance(), DepthFragment.newInstance()};
        pagerAdapter = new ListPagerAdapter(getChildFragmentManager(), fragments, 6);
        viewPager.setAdapter(pagerAdapter);
        Helper.initInformationIndicatorView(viewPager, magicIndicator);
    }

    private long lastClickTime = 0;
    @OnClick({R.id.rl_click_view})
    void clickView(View view){
        switch(view.getId()){
            case R.id.rl_click_view:
                // Throttle: with lastClickTime at 1000, a tap at 1050 (50 ms later) is ignored,
                // and one at 1090 (90 ms) runs and becomes the new lastClickTime. The initial 0
                // lets the first tap through.
                if(System.currentTimeMillis() - lastClickTime >= 80) {
                    lastClickTime = System.currentTimeMillis();
                    if(viewPager.getCurrentItem()  == 0){
                        ((NewsFlashFragment)(pagerAdapter.getItem(0))).scorllTopIndex();
                    }else{
                        ((DepthFragment)pagerAdapter.getItem(1)).scorllTopIndex();
                    }
                }
                break;
               default:
                   break;
        }
    }
}
