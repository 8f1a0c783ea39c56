/*
 * Shows a swipeable set of pages, one MultiViewFragment per string in the launching intent's list,
 * opening at the position the intent gives. initViews reads the extras, builds the fragment list
 * and then hands it to the adapter. The list must exist before the adapter is created.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.adapter.MultiViewFragmentStateAdapter;
import com.ralralia.www.stocklearning.ui.fragment.other_fragment.MultiViewFragment;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;

import java.util.ArrayList;
import java.util.List;

public class MultiViewActivity extends FrameActivity {
    /**
     * Extra keys for the string list of page data and the start index, which defaults to 0.
     */
    public static final String MULTI_VIEW_FLAG = "multi_view_flag";
    public static final String POSTION_FLAG = "pos_flag";

    @Bind(R.id.vp)
    ViewPager viewPager;

    List<String> mDatas;
    MultiViewFragmentStateAdapter mMultiViewFragmentStateAdapter;
    List<FrameFragment> mFragments;
    int mPos ;
    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_multiview_layout);
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent recIntent = getIntent();
        mDatas = recIntent.getStringArrayListExtra(MULTI_VIEW_FLAG);
        mPos = recIntent.getIntExtra(POSTION_FLAG,0);
        createFragments();
        initViewPager();
    }
    private void initViewPager(){
        mMultiViewFragmentStateAdapter = new MultiViewFragmentStateAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mMultiViewFragmentStateAdapter);
        // ViewPager clamps a position beyond the last page to the last one.
        viewPager.setCurrentItem(mPos);
    }
    public void createFragments(){
        // The list is reused and cleared, so a second call rebuilds it from mDatas rather than
        // appending to it.
        if (null==mFragments) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        for (int i=0;i<mDatas.size();i++){
            mFragments.add(MultiViewFragment.newInstance(mDatas.get(i)));
        }
    }
}
