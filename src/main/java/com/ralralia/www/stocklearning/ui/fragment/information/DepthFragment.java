/*
 * Shows InformationBean items in a pull-to-refresh RecyclerView built in code. Refresh and
 * load-more both call loadData, which requests /sd/get_info.sdlvd with a start offset and ties the
 * request to the view's lifetime. Each response is reordered so items with a positive sort come
 * first. A response of exactly SIZE items keeps load-more on, while a shorter one or a failure
 * turns it off. initData starts the first refresh automatically.
 */
package com.ralralia.www.stocklearning.ui.fragment.information;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.InformationDepthAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.view.recycleview.FrameRefreshListener;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DepthFragment extends FrameFragment{

    /**
     * A full response of 10 items is taken to mean more may follow.
     */
    private final int SIZE = 10;
    public static DepthFragment newInstance() {
        Bundle args = new Bundle();
        DepthFragment fragment = new DepthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The refresh view is the whole layout, and initViews relies on refreshView having been
        // set here.
        refreshView = new PtrRefreshRecyclerView(getContext());
        return refreshView;
    }

    InformationDepthAdapter mInfomationDepthAdapter;
    PtrRefreshRecyclerView refreshView;

    @Override
    protected void initViews() {
        super.initViews();
        mInfomationDepthAdapter = new InformationDepthAdapter();
        refreshView.setAdapter(mInfomationDepthAdapter);
        mInfomationDepthAdapter.openLoadAnimation(MultiRecycleTypesAdapter.ALPHAIN);
        refreshView.setRefreshCallBackListener(new FrameRefreshListener() {
            @Override
            public void refresh() {
                loadData(true);
            }
        });

        refreshView.setOnLoadMoreListener(new PtrRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadData(false);
            }
        });
    }

    @Override
    protected void initData() {
        refreshView.autoRefreshViews();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Ends any refresh animation still showing when the fragment becomes visible again.
            refreshView.refreshComplete();
        }
    }

    @SuppressLint("CheckResult")
    private void loadData(final boolean onRefresh){
        // Refresh restarts at offset 0, while load-more continues from the number of items already
        // held; for example, 20 after two full pages.
        int startPos = onRefresh?0:mInfomationDepthAdapter.getDataSize();
        Observable obs = NetHelper.getComObserable("/sd/get_info.sdlvd", MapParamsHelper.getDepth(startPos), false);
        // Disposes the request when the view is destroyed, so no callback touches refreshView
        // after that.
        obs = obs.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<InformationBean>() {

            @Override
            public void onSuccess(List<InformationBean> result) {
                List<InformationBean> tempResult = fixDepthDatas(result);
                // Refresh replaces the adapter data and stops the spinner, while load-more
                // appends.
                if(onRefresh){
                    refreshView.refreshComplete();
                    mInfomationDepthAdapter.updateViews(tempResult);
                }else {
                    mInfomationDepthAdapter.insertRange(tempResult);
                }
                // The reordered list holds the same number of items as the response, so this
                // checks for a full page.
                if(tempResult.size() == SIZE){
                    refreshView.enableLoadmore();
                }else {
                    refreshView.disableLoadmore();
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // A failure also disables load-more, so the next page is requested only after a
                // refresh succeeds.
                refreshView.refreshComplete();
                refreshView.disableLoadmore();
            }
        });
    }

    /**
     * Stable partition that keeps the order within each group. For example, items sorted 0, 2, 0,
     * 1 come out as 2, 1, 0, 0, with the two 0 items in their original order. A null input gives
     * an empty list.
     */
    private List<InformationBean> fixDepthDatas(List<InformationBean> datas){
        if(datas == null){
            return new ArrayList<>();
        }else {
            List<InformationBean> resultHeader = new ArrayList<>();
            List<InformationBean> resultBody = new ArrayList<>();
            for(int i = 0;i < datas.size(); i++){
                InformationBean temp = datas.get(i);
                if(temp.getSort() > 0){
                    resultHeader.add(temp);
                }else {
                    resultBody.add(temp);
                }
            }
            resultHeader.addAll(resultBody);
            return resultHeader;
        }
    }

    public void scorllTopIndex(){
        // Jumps straight to the first item without animation.
        refreshView.mRecyclerView.scrollToPosition(0);
    }
}
