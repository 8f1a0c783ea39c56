/*
 * Shows a paged, pull-to-refresh feed of news-flash items grouped by day, with a sticky day header
 * pinned over the list. Both refresh and load-more go through loadData, which requests one page at
 * an offset and passes the result to fixDatas. fixDatas appends to the mDatas list the adapter was
 * given, inserting a header item whenever the day changes. The sticky container is moved into the
 * list's own layout, and its labels are filled from the item at the position it reports.
 */
package com.ralralia.www.stocklearning.ui.fragment.information;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.NewsFlashAdapter;
import com.ralralia.www.stocklearning.ui.view.stickitemdecoration.OnStickyChangeListener;
import com.ralralia.www.stocklearning.ui.view.stickitemdecoration.StickyHeadContainer;
import com.ralralia.www.stocklearning.ui.view.stickitemdecoration.StickyItemDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.view.recycleview.FrameRefreshListener;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsFlashFragment extends FrameFragment {

    @Bind(R.id.newsflash_rv)
    PtrRefreshRecyclerView newsflash_rv;
    /**
     * Page size; a page returning exactly this many items is taken to mean more may follow.
     */
    private final int SIZE = 10;
    /**
     * Offset of the next page, counted in server items only, so the header items added to mDatas
     * never shift it.
     */
    private int fromStart = 0;

    /**
     * Shared list: the adapter receives it in initViews and fixDatas appends to it in place.
     */
    List<InformationBean> mDatas = new ArrayList<>();
    NewsFlashAdapter mNewsFlashAdapter;

    StickyHeadContainer container;
    TextView todayFlag;
    TextView dateFlag;
    TextView weekFlag;

    public static NewsFlashFragment newInstance() {

        Bundle args = new Bundle();

        NewsFlashFragment fragment = new NewsFlashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_newsflash_layout, container, false);
    }

    @Override
    protected void initViews() {
        mNewsFlashAdapter = new NewsFlashAdapter();
        mNewsFlashAdapter.setDatas(mDatas);
        newsflash_rv.setAdapter(mNewsFlashAdapter);
        mNewsFlashAdapter.openLoadAnimation(MultiRecycleTypesAdapter.ALPHAIN);

        newsflash_rv.setRefreshCallBackListener(new FrameRefreshListener() {
            @Override
            public void refresh() {
                // Pull-to-refresh reloads from offset 0 and replaces the list, while load-more
                // below appends the page at fromStart.
                loadData(true);
            }
        });

        newsflash_rv.setOnLoadMoreListener(new PtrRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadData(false);
            }
        });
        initStickyHeadContainer();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        newsflash_rv.autoRefreshViews();

    }

    private void loadData(final boolean isRefresh) {
        // A refresh always asks for offset 0; load-more asks for fromStart, for example 20 after
        // two full pages.
        Observable obs = NetHelper.getComObserable("/sd/get_info.sdlvd", MapParamsHelper.getNewsFlash(isRefresh ?0:fromStart), false);
        // Ties the request to the fragment's view lifecycle, so the stream ends at DESTROY_VIEW
        // and no result is delivered to released views.
        obs = obs.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<InformationBean>() {
            @Override
            public void onSuccess(List<InformationBean> result) {
                if (isRefresh) {
                    newsflash_rv.refreshComplete();
                    // Clearing must come before fixDatas, because fixDatas appends and picks
                    // headers from the last element. Without it, stale items would stay and the
                    // first new header could be skipped.
                    mDatas.clear();
                    fromStart = 0;
                    mNewsFlashAdapter.updateViews(fixDatas(result));
                } else {
                    mNewsFlashAdapter.updateViews(fixDatas(result));
                }
                // Worked example: a refresh returning 10 items leaves fromStart at 10 and enables
                // load-more; a next page of 4 makes it 14 and disables load-more.
                fromStart += result.size();
                if (result.size() == SIZE) {
                    newsflash_rv.enableLoadmore();
                } else {
                    newsflash_rv.disableLoadmore();
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // refreshComplete is called for load-more failures too, so any failure stops the
                // indicator and turns off further paging.
                newsflash_rv.refreshComplete();
                newsflash_rv.disableLoadmore();
            }

        }, false);


    }

    // Appends server items to mDatas, inserting a day header item whenever the day changes
    private List<InformationBean> fixDatas(List<InformationBean> serverDatas) {
        // A null page adds nothing and returns the current list unchanged.
        if (serverDatas == null) {
            return mDatas;
        } else {
            for (InformationBean inforItem : serverDatas) {
                // Every server item becomes a data row; only the header items created here get
                // TYPE_STICKY_HEAD.
                inforItem.setItemType(NewsFlashAdapter.TYPE_DATA);
                // An empty list always starts with a header, so the first row shown is a day
                // header.
                if (EmptyUtils.isEmpty(mDatas)) {
                    InformationBean showDayFlag = new InformationBean();
                    showDayFlag.setItemType(NewsFlashAdapter.TYPE_STICKY_HEAD);
                    showDayFlag.setNtime(inforItem.getNtime(""));
                    mDatas.add(showDayFlag);
                    mDatas.add(inforItem);
                } else {
                    // The last element is always a data item, since each header is added together
                    // with the item that follows it. The comparison is therefore against the
                    // previous news item, even across pages.
                    InformationBean lastTemp = mDatas.get(mDatas.size() - 1);
                    boolean isSameDay = DateUtils.isSameDay(inforItem.getNtime(), lastTemp.getNtime());
                    // Example: items dated Mon, Mon, Tue give header(Mon), Mon1, Mon2,
                    // header(Tue), Tue1. A next page starting on Tuesday adds no new header.
                    if (isSameDay) {
                        mDatas.add(inforItem);
                    } else {
                        InformationBean showDayFlag = new InformationBean();
                        showDayFlag.setItemType(NewsFlashAdapter.TYPE_STICKY_HEAD);
                        showDayFlag.setNtime(inforItem.getNtime(""));
                        mDatas.add(showDayFlag);
                        mDatas.add(inforItem);
                    }
                }

            }
            return mDatas;
        }
    }

    private void initStickyHeadContainer() {
        RelativeLayout rlRoot = (RelativeLayout) findViews(R.id.rl_news_fg_root);
        container = (StickyHeadContainer) findViews(R.id.shc);

        // The container has to be detached from the fragment root first, because Android will not
        // add a view that still has a parent. It is then added over the list inside the refresh
        // view's own layout.
        rlRoot.removeView(container);
        RelativeLayout rlRecyclerContainer = (RelativeLayout) newsflash_rv.findViewById(R.id.ptr_frame_refresh_recycler_container);
        rlRecyclerContainer.addView(container);

        todayFlag = (TextView) container.findViewById(R.id.today_flag);
        dateFlag = (TextView) container.findViewById(R.id.date_flag);
        weekFlag = (TextView) container.findViewById(R.id.week_flag);

        // The header type matches the one set in fixDatas.
        StickyItemDecoration stickyItemDecoration = new StickyItemDecoration(container, NewsFlashAdapter.TYPE_STICKY_HEAD);
        stickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int reservedHeight) {
                // Scrolls the pinned header's child by the reserved height the decoration reports
                // before showing it.
                container.scrollChild(reservedHeight);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                container.reset();
                container.setVisibility(View.INVISIBLE);
            }
        });

        container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                // The item at the reported position supplies the date shown in the pinned header.
                InformationBean bean = mNewsFlashAdapter.getItemDats(pos);
                // The today label shows only when that date is the same calendar day as the
                // current time; otherwise GONE removes it from the layout.
                boolean isNewest = DateUtils.isSameDay(new Date(), bean.getNtime());
                if (isNewest) {
                    todayFlag.setVisibility(View.VISIBLE);
                    todayFlag.setText("今天");
                } else {
                    todayFlag.setVisibility(View.GONE);
                }
                // Month and day strings are joined with no separator, and the weekday goes in its
                // own label.
                String showStr = DateUtils.getFormatMonth(bean.getNtime())+DateUtils.getFormatDay(bean.getNtime());
                dateFlag.setText(showStr);
                weekFlag.setText(DateUtils.getFormatWeek(bean.getNtime()));
            }
        });
        newsflash_rv.mRecyclerView.addItemDecoration(stickyItemDecoration);
    }

    public void scorllTopIndex(){
        // Jumps straight to the first row without a scroll animation; after any load that row is a
        // day header.
        newsflash_rv.mRecyclerView.scrollToPosition(0);
    }

}
