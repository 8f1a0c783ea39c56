package com.welvidor.framework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragments come from a fixed array, so the page count never changes after construction; the array
 * must be non-null. Unlike FrameStatePagerAdapter, the fragments stay in the FragmentManager when
 * their pages leave the screen.
 */
public class FrameFragmentPagerAdapter extends FragmentPagerAdapter {
	// 存放Fragment的列表
	protected Fragment[] mFragmentList = null;
	/**
	 * Filled in by subclasses. When set, it needs at least as many entries as there are fragments.
	 */
	protected String[] TITLES = null;

	public FrameFragmentPagerAdapter(FragmentManager mFragmentManager, Fragment[] fl) {
		super(mFragmentManager);
		mFragmentList = fl;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (TITLES != null) {
			return TITLES[position];
		} else {
			// With no titles, the page title is null.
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
			// A position past the end returns the first fragment instead of failing.
			mFragment = mFragmentList[0];
		}
		return mFragment;

	}


}
