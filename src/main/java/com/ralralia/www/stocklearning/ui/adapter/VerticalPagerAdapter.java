package com.ralralia.www.stocklearning.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvidor.framework.base.FrameFragment;

import java.util.List;

/**
 * Article pages for the vertical pager. The count reads the caller's list each time, so pages
 * appended on load-more appear after notifyDataSetChanged.
 */
public class VerticalPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's own list, not a copy: append pages to it, then call notifyDataSetChanged.
     */
    private List<FrameFragment> mFragments;

    public VerticalPagerAdapter(FragmentManager fm, List<FrameFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
