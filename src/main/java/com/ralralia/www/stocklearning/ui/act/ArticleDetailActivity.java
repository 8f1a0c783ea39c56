/*
 * Vertical pager of article detail pages, one ArticalDetailFragment per InformationBean from the
 * DATA extra, opened at the INDEX position. Whenever the last page becomes current, loadMoreData
 * fetches more items, reorders them with fixDepthDatas and appends fragments and data in the same
 * order. Because of this, fragment i keeps showing mDatas item i. TrendHelper state is initialised
 * in onCreate and saved in onDestroy.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.VerticalPagerAdapter;
import com.ralralia.www.stocklearning.ui.fragment.information.ArticalDetailFragment;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.TrendHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.view.DefaultTransformer;
import com.welvidor.framework.view.NoScrollVerticalVP;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends FrameActivity {
    public static final String DATA = "artical_dats";
    public static final String INDEX = "index";
    /**
     * Current page index. It starts from INDEX, is updated on each page change, and picks the
     * fragment notified after a load.
     */
    private int mPos = 0;
    @Bind(R.id.vvp)
    NoScrollVerticalVP vvp;

    VerticalPagerAdapter mVvpadater;
    private List<FrameFragment> mFragments;
    private List<InformationBean> mDatas = new ArrayList<>();


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_article_layout);
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent recIntent = getIntent();
        Bundle recBundle = recIntent.getExtras();
        // Assumes extras are present and DATA holds a list, because createFragments iterates it.
        mDatas = recBundle.getParcelableArrayList(DATA);
        mPos = recBundle.getInt(INDEX, 0);
        createFragments();
        mVvpadater = new VerticalPagerAdapter(getSupportFragmentManager(), mFragments);

        vvp.setPageTransformer(true, new DefaultTransformer());
        vvp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vvp.setAdapter(mVvpadater);
        // The start fragment's firstLoad is called directly. The page listener is attached
        // afterwards, so it is not notified of this first selection.
        vvp.setCurrentItem(mPos);
        ((ArticalDetailFragment) mFragments.get(mPos)).firstLoad();
        vvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPos = position;
                // Reaching the last page starts a load; isLoading drops repeat requests while one
                // is in flight.
                if (mPos == mFragments.size() - 1) {
                    loadMoreData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Covers opening directly on the last item, for example INDEX 4 of 5 items, which the
        // listener never reports.
        if (mPos == mFragments.size() - 1) {
            loadMoreData();
        }
    }

    @Override
    public void initData() {
        DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.NewsInfo));
    }

    /**
     * pos must be a valid index in mFragments. The pager scrolls there with animation, then that
     * fragment resets its position.
     */
    public void setFragmentPos(int pos) {
        vvp.setCurrentItem(pos, true);
        ((ArticalDetailFragment) mFragments.get(pos)).resetCurrentPosLocation();


    }

    private void createFragments() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        addFgMents(mDatas);

    }

    /**
     * Each new fragment gets its absolute index. With 5 existing fragments and 3 new items, they
     * get 5, 6 and 7.
     */
    private void addFgMents(List<InformationBean> data) {
        int localIndex = mFragments.size();
        for (int i = 0; i < data.size(); i++) {
            mFragments.add(ArticalDetailFragment.newInstance(data.get(i), localIndex + i));
        }
    }

    public List<InformationBean> getmDatas() {
        return mDatas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrendHelper.initTrends();
    }

    /**
     * Set when a request starts and cleared in both the success and failure callbacks.
     */
    private boolean isLoading = false;

    @SuppressLint("CheckResult")
    private void loadMoreData() {
        if (!isLoading) {
            isLoading = true;
            String acitons = "/sd/get_info.sdlvd";
            // The depth parameter is the number of items already held, so each request continues
            // after them.
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(acitons, MapParamsHelper.getDepth(mDatas.size()));
            // Bound to onDestroy: a load started from a page change must not be dropped at a
            // pause, since isLoading would stay set.
            obs = obs.compose(this.<BaseResp<String>>bindUntilEvent(ActivityEvent.DESTROY));
            NetHelper.doObservable(obs, new JsonCallBack<InformationBean>() {
                @Override
                public void onSuccessList(List<InformationBean> data) {
                    // The fragments and mDatas get the same ordering. The adapter is refreshed
                    // before initNextPage runs on the fragment at mPos.
                    List<InformationBean> list = fixDepthDatas(data);
                    addFgMents(list);
                    mDatas.addAll(fixDepthDatas(list));
                    isLoading = false;
                    mVvpadater.notifyDataSetChanged();
                    ((ArticalDetailFragment)mFragments.get(mPos)).initNextPage();
                }

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    isLoading = false;
                }
            });


        }

    }
    // Items with a positive sort value come first, the rest keep their order after them
    private List<InformationBean> fixDepthDatas(List<InformationBean> datas) {
        List<InformationBean> resultHeader;
        // Null gives an empty list. Example: sort values [0, 3, 0, 1] come out as [3, 1, 0, 0],
        // each group keeping its input order, so applying it twice changes nothing.
        if (datas == null) {
            resultHeader = new ArrayList<>();
        } else {
            resultHeader = new ArrayList<>();
            List<InformationBean> resultBody = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                InformationBean temp = datas.get(i);
                if (temp.getSort() > 0) {
                    resultHeader.add(temp);
                } else {
                    resultBody.add(temp);
                }
            }
            resultHeader.addAll(resultBody);
        }
        return resultHeader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the trend state that onCreate initialised.
        TrendHelper.saveTrends();
    }
}
