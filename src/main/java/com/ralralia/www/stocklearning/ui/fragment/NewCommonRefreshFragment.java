/*
 * Base for fragments that show a list with pull-to-refresh and load-more, where subclasses supply
 * the adapter, the request for a start offset and the result callback. A pull or startRefresh
 * resets the offset to 0 and marks a refresh pending, while a load-more request marks a load-more
 * pending; both go through refresh, which builds the request and runs it. onSuc and onErrors take
 * the results, and the pending flag decides whether mDatas is replaced or appended to. While a
 * pulled refresh runs, load-more is switched off, and while a load-more runs, the swipe gesture is
 * switched off.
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
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.util.NetworkResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class NewCommonRefreshFragment<T> extends FrameFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	/**
	 * Offset handed to createObs on each request; both refresh entry points set it to 0 first.
	 */
	protected int fromStart = 0;

	@Bind(R.id.rv)
    RecyclerView       mRv;

	@Bind(R.id.swipe_refresh_layout)
	public SwipeRefreshLayout mSwipeRefreshLayout;

	protected BaseQuickAdapter mBaseQuickAdapter;
	/**
	 * Pending-refresh flag; onSuc (on a non-null list) and onErrors clear it.
	 */
	protected boolean isRefresh = false;
	/**
	 * Pending load-more flag, cleared the same way and used by onErrors to report a failed
	 * load-more to the adapter.
	 */
	private boolean isLoadMore = false;
	//初始化界面数据
	protected List<T> mDatas = new ArrayList<T>();


	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_srl_rv_fragment_simple, container, false);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mRv.setLayoutManager(new LinearLayoutManager(getContext()));
		// The subclass adapter is kept so the result handlers can notify it and drive its
		// load-more footer.
		mBaseQuickAdapter = injectAdapter();
		mRv.setAdapter(mBaseQuickAdapter);
		mBaseQuickAdapter.setOnLoadMoreListener(this, mRv);
		mBaseQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
	}

	/**
	 * A null result only restores the controls. A list replaces the shown one for a pending refresh
	 * and is appended for a pending load-more.
	 */
	protected void onSuc(List<T> result) {
		if (result == null) {
			mSwipeRefreshLayout.setRefreshing(false);
			mSwipeRefreshLayout.setEnabled(true);
			mBaseQuickAdapter.setEnableLoadMore(true);
		} else if (isRefresh) {
			isRefresh = false;
			doRefresh(result);
		} else if (isLoadMore) {
			isLoadMore = false;
			doLoadMore(result);
		}
	}

	/**
	 * A failure keeps the list as it was; only a pending load-more shows the failure on the
	 * adapter, and both controls are always re-enabled.
	 */
	protected void onErrors(String message) {
		isRefresh = false;
		if (isLoadMore) {
			isLoadMore = false;
			mBaseQuickAdapter.loadMoreFail();
		}
		mSwipeRefreshLayout.setRefreshing(false);
		mSwipeRefreshLayout.setEnabled(true);
		mBaseQuickAdapter.setEnableLoadMore(true);
	}

	protected abstract INetworkCallback createCallBack();

	protected abstract Observable createObs(int start);

	protected abstract BaseQuickAdapter injectAdapter();


	/**
	 * Refreshes from offset 0 without touching the load-more switch, unlike the pull gesture's
	 * onRefresh.
	 */
	public void startRefresh() {
		isRefresh = true;
		fromStart = 0;
		refresh();
	}

	protected void refresh() {
		Observable obs = createObs(fromStart);
		// Bound to the view, so a result that arrives after the view is gone is dropped.
		obs = obs.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
		NetworkResult.getInstance().executeObsStr(obs, createCallBack());
	}

	@Override
	public void onRefresh() {
		// Load-more is disabled for the refresh; it is enabled again in onErrors or on a null
		// result.
		mBaseQuickAdapter.setEnableLoadMore(false);
		isRefresh = true;
		fromStart = 0;
		refresh();
	}

	@Override
	public void onLoadMoreRequested() {
		// The swipe gesture is disabled for the load-more; doLoadMore, onErrors or a null result
		// enable it again.
		mSwipeRefreshLayout.setEnabled(false);
		isLoadMore = true;
		refresh();
	}

	/**
	 * Replaces the list with the result and ends loading with loadMoreEnd(true), which hides the
	 * end footer.
	 */
	private void doRefresh(List<T> result) {
		mSwipeRefreshLayout.setRefreshing(false);
		mDatas.clear();
		mDatas.addAll(result);
		mBaseQuickAdapter.notifyDataSetChanged();
		mBaseQuickAdapter.loadMoreEnd(true);
	}

	/**
	 * Appends the result, then completes and ends loading, so after one load-more the adapter
	 * reports no more data.
	 */
	private void doLoadMore(List<T> result) {
		mSwipeRefreshLayout.setEnabled(true);
		mDatas.addAll(result);
		mBaseQuickAdapter.notifyDataSetChanged();
		mBaseQuickAdapter.loadMoreComplete();
		mBaseQuickAdapter.loadMoreEnd();
	}


	private void doOthers(List<T> result) {
		mDatas.clear();
		mDatas.addAll(result);
		mBaseQuickAdapter.notifyDataSetChanged();
		mBaseQuickAdapter.loadMoreEnd(true);
	}

}
