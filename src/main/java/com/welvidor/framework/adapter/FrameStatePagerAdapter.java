/*
 * Serves a fixed array of fragments to a ViewPager via FragmentStatePagerAdapter, which creates
 * and restores pages through getItem; titles come from TITLES only when something sets it.
 */
package com.welvidor.framework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class FrameStatePagerAdapter extends FragmentStatePagerAdapter {
	// 存放Fragment的列表
	protected Fragment[] mFragmentList = null;
	protected String[] TITLES = null;

	public FrameStatePagerAdapter(FragmentManager mFragmentManager, Fragment[] fl) {
		super(mFragmentManager);
		mFragmentList = fl;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (TITLES != null) {
			// TITLES must have an entry for every position in the fragment array.
			return TITLES[position];
		} else {
			return super.getPageTitle(position);
		}

	}

	@Override
	public int getCount() {
		return mFragmentList.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment mFragment;
		if (position < mFragmentList.length) {
			mFragment = mFragmentList[position];
		} else {
			// Out-of-range positions fall back to the first fragment instead of throwing.
			mFragment = mFragmentList[0];
		}
		return mFragment;

	}


}
