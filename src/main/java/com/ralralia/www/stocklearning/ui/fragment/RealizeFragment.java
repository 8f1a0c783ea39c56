/*
 * Shows three list tabs in a pager with a title indicator: a focus tab, a hot tab and a newest
 * tab. The shown tab follows the login state. initViews opens on the hot tab when no user is
 * logged in, and login and exit events move the pager to the focus or the hot tab. Selecting the
 * focus tab makes it refresh its list.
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
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.adapter.CommonPagerAdapter;
import com.ralralia.www.stocklearning.ui.fragment.teach.HotFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.NewestFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.UserFocusFragment;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.view.TitleHeaderView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealizeFragment extends FrameFragment {
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.vp)
    ViewPager      vp;
    @Bind(R.id.realize_header)
    TitleHeaderView realize_header;

    /**
     * Kept parallel to mFragment: the title at index i labels the fragment at index i, and both
     * are filled in initViewPager.
     */
    private List<String>        mTitles   = new ArrayList<>();
    private List<FrameFragment> mFragment = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the pager
        // they switch exists; a new view picks its tab from the login state in initViews.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View inflaterView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_realize_layout, container, false);
    }

    @Override
    public void onVisibilityChanged(boolean visibleToUser) {
        super.onVisibilityChanged(visibleToUser);
    }

    @Override
    protected void initViews() {
        super.initViews();
        realize_header.setLeftViewVisible(View.GONE);
        initViewPager();
        // The indicator is built from mTitles, so initViewPager has to fill it before this call.
        Helper.initTeacherDetailIndicatorView(vp, magicIndicator, mTitles);
        // ViewPager starts on index 0, the focus tab; users not logged in are moved to index 1,
        // the hot tab.
        if (!UserManagerHelper.isLogined()) {
            vp.setCurrentItem(1);
        }
    }

    private void initViewPager() {
        mTitles.add("关注");
        mTitles.add("热门");
        mTitles.add("最新");
        mFragment.add(UserFocusFragment.newInstance());
        mFragment.add(HotFragment.newInstance());
        mFragment.add(NewestFragment.newInstance());
        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(),
                mFragment,
                mTitles);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the focus tab refreshes on selection; the cast needs the fragment at index
                // 0 to be a CommonRefreshFragment, or a ClassCastException is thrown.
                if (position == 0) {
                    ((CommonRefreshFragment) mFragment.get(position)).startRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages and a limit of 2, every page stays within range of any other, so no tab
        // is torn down by swiping.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(commonPagerAdapter);
    }

    @OnClick(R.id.realize_header)
    public void onTabClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Runs on the main thread because it changes the pager; if another tab was shown, the page
     * listener then refreshes the focus tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        vp.setCurrentItem(0);
    }

    /**
     * After an exit the pager returns to the hot tab, the same tab a logged-out start shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent exitEvent) {
        vp.setCurrentItem(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
