package com.ralralia.www.stocklearning.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralralia.www.stocklearning.bean.SceneBean;
import com.welvidor.framework.base.FrameFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One class-list page per scene, titled with the scene name. The pages can be replaced as a whole
 * through repalyDatas.
 */
public class TeachClassPagerStateAdapter extends FragmentStatePagerAdapter {
    /**
     * Empty until repalyDatas, so the pager starts with no pages.
     */
    private List<FrameFragment> mFragments = new ArrayList<>();
    private List<SceneBean> mScenes = new ArrayList<>();

    public TeachClassPagerStateAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages and their scenes, paired by index.
     */
    public void repalyDatas(List<FrameFragment> fragments, List<SceneBean> scenes) {
        // Keeps the given lists, not copies. Both must have the same length, or getPageTitle
        // throws for the extra pages.
        mFragments = fragments;
        mScenes = scenes;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Every page counts as changed, so replaced pages are rebuilt instead of kept at their old
     * positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A scene list shorter than the page list throws IndexOutOfBoundsException here.
        return mScenes.get(position).getName();
    }
}
