package com.ralralia.www.stocklearning.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvidor.framework.base.FrameFragment;

import java.util.List;

/**
 * One full-screen picture page per fragment. A state adapter drops pages far from the current one,
 * so long picture lists do not keep every fragment alive.
 */
public class MultiViewFragmentStateAdapter extends FragmentStatePagerAdapter {
    private List<FrameFragment> mFragments;

    public MultiViewFragmentStateAdapter(FragmentManager fm, List<FrameFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands out the caller's own instances; the state adapter saves and removes pages far from
        // the current one.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Reads the list each time, so changes must be followed by notifyDataSetChanged.
        return mFragments.size();
    }
}
