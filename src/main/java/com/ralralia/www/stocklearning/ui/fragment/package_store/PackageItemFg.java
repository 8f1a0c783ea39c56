/*
 * Lists course packages of one type in a pull-to-refresh list that pages ten items at a time.
 * newInstance puts the type in the arguments. initViews wires pull-to-refresh to a first-page load
 * and reaching the end to a next-page load, then reads the type back, and initData starts the
 * first load. loadData asks the server for a page. On success it either replaces or appends the
 * adapter's items, then turns load more off when a page comes back short.
 */
package com.ralralia.www.stocklearning.ui.fragment.package_store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.PackageStorePageAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.view.recycleview.FrameRefreshListener;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 用来显示不同的课程套餐
 */

public class PackageItemFg extends FrameFragment {

    public static final String Type_key = "package_type";
    private PtrRefreshRecyclerView mRecyclerView;
    private PackageStorePageAdapter adapter;
    private int packageType;

    public static PackageItemFg newInstance(int packageTy) {
        Bundle args = new Bundle();
        PackageItemFg pg = new PackageItemFg();
        args.putInt(Type_key, packageTy);
        pg.setArguments(args);
        return pg;
    }
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        mRecyclerView = new PtrRefreshRecyclerView(getContext());
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setRefreshCallBackListener(new FrameRefreshListener() {
            @Override
            public void refresh() {
                loadData(true);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new PtrRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                loadData(false);
            }
        });
        adapter = new PackageStorePageAdapter();
        mRecyclerView.setAdapter(adapter);
        packageType = getArguments().getInt(Type_key);
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    /**
     * 获取数据
     */
    private void loadData(final boolean isRefresh) {
        String actions = "/sd/get_package.sducs";
        // The offset is 0 on refresh and the current item count otherwise. For example, with 20
        // items shown, a load more asks for 10 items starting at index 20.
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,
                MapParamsHelper.getPackageListMap(actions, isRefresh ? 0 : adapter.getDataSize()
                , 10, packageType, 0 ));

        // Dropped when the views go, so no reply reaches the destroyed list.
        obs = obs.compose(this.<BaseResp<String>>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        NetHelper.doObservable(obs, new JsonCallBack<PackageDetailBean>() {
            @Override
            public void onSuccessList(List<PackageDetailBean> data) {
                if (isRefresh) {
                    // Ends the pull-to-refresh indicator and replaces the whole list with the
                    // first page.
                    mRecyclerView.mPtrFrameLayout.refreshComplete();
                    adapter.updateViews(data);
                } else {
                    adapter.insertRange(data);
                }
                // A page shorter than the requested 10 means nothing is left, so load more is
                // switched off. A full page of 10 keeps it on, so when the total is an exact
                // multiple of 10 one more request returns an empty page before it stops.
                if (data.size() < 10) {
                    mRecyclerView.disableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
            }
        });
    }
}
