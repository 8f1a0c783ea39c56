/*
 * Shows a list of image URLs as full-screen swipeable pages in a popup, opened at a chosen page.
 * bindDatas stores the list and start index, attaches a fresh MultiAdapter to the ViewPager found
 * in init, moves to the start page and shows the popup centered. The adapter then reads the stored
 * list and creates one ZoomImageView per page.
 */
package com.ralralia.www.stocklearning.ui.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.GlideProxy;

import java.util.List;

public class MultiViewPop extends BasePopu {

    ViewPager mVp;
    private int mPos;
    private List<String> mDatas;
    MultiAdapter adapter;

    public MultiViewPop(FrameActivity act) {
        super(act, R.layout.layout_multiview_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void init() {
        mVp = findViewsId(R.id.multi_vp, true);
    }


    /**
     * aimPos should lie within pics. setCurrentItem runs after setAdapter because ViewPager
     * ignores a position set while no adapter is attached.
     */
    public void bindDatas(List<String> pics, int aimPos) {
        mPos = aimPos;
        mDatas = pics;
        adapter = new MultiAdapter();
        mVp.setAdapter(adapter);
        mVp.setCurrentItem(mPos);
        showLocation(Gravity.CENTER);
    }

    public class MultiAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomImageView imageView = new ZoomImageView(mActivity);
            GlideProxy.loadImgForUrlPlaceHolder(imageView, mDatas.get(position), R.drawable.background_deep_gray);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages the pager no longer keeps are
            // dropped from the container.
            container.removeView((View) object);
        }
    }


    @Override
    public void onClick(View v) {
        // A click on the pager view itself closes the popup, and other ids are ignored.
        switch (v.getId()) {
            case R.id.multi_vp:
                dismiss();
                break;
        }
    }
}
