/*
 * Base for fragments that show a paged list in a RecyclerView under a SwipeRefreshLayout.
 * Subclasses supply the adapter, an Observable for a start offset and the callback NetworkResult
 * runs. onSuc and onErrors take a page or an error and use the isRefresh and isLoadMore flags to
 * replace the list, append to it, or treat it as a first load. fromStart holds the next offset and
 * moves in steps of SIZE. Login and exit events on EventBus reload from offset 0.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.ui.act.TeacherDetailActivity;
import com.ralralia.www.stocklearning.ui.fragment.teach.UserFocusFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.util.NetworkResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类Fragment
 */

public abstract class CommonRefreshFragment<T> extends FrameFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv)
    RecyclerView mRv;

    protected BaseQuickAdapter mBaseQuickAdapter;
    //每页条数
    private final int SIZE = 10;
    /**
     * Offset passed to createObs: reset to 0 on each refresh, set to SIZE after a full first page
     * and advanced by SIZE after each full extra page; a short page leaves it unchanged.
     */
    protected int fromStart = 0;
    protected boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * Cleared and refilled in place rather than replaced, so an adapter built over this same list
     * sees each change after notifyDataSetChanged.
     */
    protected List<T> mDatas = new ArrayList<>();
    /**
     * createObs receives fromStart, the offset, whatever its parameter is named.
     */
    protected abstract BaseQuickAdapter injectAdapter();
    //获得观察
    protected abstract Observable createObs(int size);
    //请求结果
    protected abstract INetworkCallback createCallBack();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView, so a recreated view on the
        // same instance receives the events again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_srl_rv_fragment_simple, container, false);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBaseQuickAdapter = injectAdapter();
        mRv.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRv);
        mBaseQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//动画
    }

    /**
     * 请求成功
     */
    protected void onSuc(List<T> result) {
        // A null result ends both modes and restores the refresh and load-more controls; the list
        // is not changed.
        if (result == null) {
            isRefresh = false;
            isLoadMore = false;
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            mBaseQuickAdapter.setEnableLoadMore(true);
        } else {
            //1.刷新
            if (isRefresh) {
                isRefresh = false;
                doRefresh(result);
            } else if (isLoadMore) {
                //2.加载更多
                isLoadMore = false;
                doLoadMore(result);
            } else {
                //其他处理
                doOthers(result);
            }
        }
    }

    /**
     * 错误
     */
    protected void onErrors(String e) {
        // Refresh mode just ends, while load-more mode shows the adapter's failure state.
        // fromStart was not advanced, so a retry asks for the same offset.
        isRefresh = false;
        if (isLoadMore) {
            isLoadMore = false;
            mBaseQuickAdapter.loadMoreFail();
        }

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mBaseQuickAdapter.setEnableLoadMore(true);
    }

    /**
     * 主动开始刷新
     */
    public void startRefresh() {
        // Unlike onRefresh, this leaves load-more enabled and does not turn on the swipe spinner;
        // it only resets the offset and requests the first page.
        isRefresh = true;
        fromStart = 0;
        refresh();
    }

    protected void refresh() {
        Observable obs = createObs(fromStart);
        // Bound to the view, so a page that arrives after the view is gone is dropped.
        obs = obs.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        NetworkResult.getInstance().executeObsStr(obs, createCallBack());
    }

    //============================================================================================
    //刷新
    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh, and onLoadMoreRequested disables the swipe
        // in the same way, so the two modes do not normally run at once.
        mBaseQuickAdapter.setEnableLoadMore(false);
        isRefresh = true;
        fromStart = 0;
        refresh();
    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // fromStart is not reset here, so the request asks for the page after those already
        // loaded.
        mSwipeRefreshLayout.setEnabled(false);
        isLoadMore = true;
        refresh();
    }


    private void doRefresh(List<T> result) {
        mSwipeRefreshLayout.setRefreshing(false);

        // A page shorter than SIZE means no more data. For example, 4 items fill the list and
        // loadMoreEnd(true) ends load-more with its footer hidden, while exactly 10 items set
        // fromStart to 10, so the next load-more asks from offset 10.
        if (result.size() < SIZE) {
            mDatas.clear();
            mDatas.addAll(result);
            mBaseQuickAdapter.notifyDataSetChanged();
            mBaseQuickAdapter.loadMoreEnd(true);
        } else {
            fromStart = SIZE;
            mDatas.clear();
            mDatas.addAll(result);
            mBaseQuickAdapter.setEnableLoadMore(true);
            mBaseQuickAdapter.notifyDataSetChanged();
            mBaseQuickAdapter.loadMoreComplete();
        }

        // Inside TeacherDetailActivity the empty hint is shown or hidden directly; anywhere else
        // subclasses decide through updateChildView.
        if(getActivity() instanceof TeacherDetailActivity){
            showNoHit(result.size() == 0);
        }else{
            updateChildView(result.size() == 0); //通知子类
        }
    }


    private void doLoadMore(List<T> result) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        // Trace: after a full first page fromStart is 10. A second full page is appended and moves
        // it to 20, and a page of 4 is appended with loadMoreEnd() showing the end state while
        // fromStart stays at 20.
        if (result.size() < SIZE) {
            mDatas.addAll(result);
            mBaseQuickAdapter.notifyDataSetChanged();
            mBaseQuickAdapter.loadMoreEnd();
        } else {
            fromStart += SIZE;
            mDatas.addAll(result);
            mBaseQuickAdapter.notifyDataSetChanged();
            mBaseQuickAdapter.setEnableLoadMore(true);
            mBaseQuickAdapter.loadMoreComplete();
        }
    }


    /**
     * Runs when a page arrives with neither flag set, such as a first load; it replaces the list
     * like doRefresh but calls neither showNoHit nor updateChildView.
     */
    private void doOthers(List<T> result) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mBaseQuickAdapter.setEnableLoadMore(true);

        if (result.size() < SIZE) {
            mDatas.clear();
            mDatas.addAll(result);
            mBaseQuickAdapter.setEnableLoadMore(false);
            mBaseQuickAdapter.notifyDataSetChanged();
            mBaseQuickAdapter.loadMoreEnd(true);
        } else {
            fromStart = SIZE;
            mDatas.clear();
            mDatas.addAll(result);
            mBaseQuickAdapter.notifyDataSetChanged();
            mBaseQuickAdapter.setEnableLoadMore(true);
            mBaseQuickAdapter.loadMoreComplete();
        }
    }

    /**
     * 提示：没有数据
     */
    public void showNoHit(boolean isShow ){
        // Needs a tv_no_data view in the fragment's layout; within this class it is called only
        // from doRefresh when the host is TeacherDetailActivity.
        if(isShow){
            findViews(R.id.tv_no_data).setVisibility(View.VISIBLE);

        }else{
            findViews(R.id.tv_no_data).setVisibility(View.GONE);

        }
    }


    /**
     * 子类可以处理的事件
     * @param isEmpty
     */
    public void updateChildView(boolean isEmpty){

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        startRefresh();
    }

    //已经退登
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)//处理有优先级
    public void onExitEvent(ExitEvent exitEvent) {
        // Priority 2 makes EventBus deliver this before lower-priority subscribers on the same
        // thread. A UserFocusFragment waits 500 ms on a timer before reloading; every other
        // subclass reloads at once.
        if(this instanceof UserFocusFragment){
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                            startRefresh();
                        }
                    });
        }else{
            startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
