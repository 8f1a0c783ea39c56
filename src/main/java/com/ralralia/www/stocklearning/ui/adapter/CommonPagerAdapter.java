/*
 * Serves a fixed set of fragment pages to a ViewPager. Pages and titles are looked up by index in
 * the caller's own lists, which are kept as given and not copied. FragmentPagerAdapter keeps every
 * fragment it has created.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvidor.framework.base.FrameFragment;

import java.util.List;

/**
 * Pages and their tab titles from two lists paired by index, so both must have the same length.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<FrameFragment> mFragments;
    private List<String> mTitles;

    public CommonPagerAdapter(FragmentManager fm, List<FrameFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the fragment list only; titles is read at the same index.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
