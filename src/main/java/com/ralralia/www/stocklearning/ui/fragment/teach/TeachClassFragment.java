/*
 * Shows a filtered list of teaching classes with swipe-to-refresh and load more, ten per page.
 * Filters come from the arguments bundle and a static sort value on TeachClassActivity. refresh
 * sends one request at the current offset and serves three paths. The isRefresh and isLoadMore
 * flags, set before the call, decide in onSuccess whether the result replaces the list after a
 * swipe, is appended after load more, or replaces it on a plain reload.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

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
import com.ralralia.www.stocklearning.bean.SceneBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.act.TeachClassActivity;
import com.ralralia.www.stocklearning.ui.adapter.TeachClassAdapter;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.jpush.Logger;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.util.NetworkResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 教学班
 */

public class TeachClassFragment extends FrameFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    @Bind(R.id.rv)
    RecyclerView mRv;
    TeachClassAdapter mTeachClassAdapter;
    private int scene_id;
    private int teacher_id;
    private int level;
    private int status;
    private String sort;
    private final int SIZE = 10;
    /**
     * Offset of the next page to request. It is 0 before the first page, then 10, 20 and so on,
     * moving only after each full page.
     */
    private int fromStart = 0;
    List<TeachClassBean> mDatas = new ArrayList<>();
    /**
     * Set by onRefresh and cleared when its reply or a failure arrives. Together with isLoadMore
     * it tags which path started the pending request.
     */
    boolean isRefresh = false;
    private boolean isLoadMore = false;
    public static TeachClassFragment newInstance(SceneBean b) {
        Bundle args = new Bundle();
        args.putInt("scene_id", b.getId());
        TeachClassFragment fragment = new TeachClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
       Bundle bundle) {
        return inflater.inflate(R.layout.fragment_teach_class_layout,container,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initAdapter();
        // refreshPublic runs with both flags false, so its result goes through doOthers.
        refreshPublic();
        mTeachClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every result path hands mDatas to the adapter, so position indexes it directly.
                DataHelper.openClassInfoAct((FrameActivity)getActivity(),mDatas.get(position));
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    private void revKeyInfos() {
        Bundle revBundle = getArguments();
        // Missing keys default to -1, which getNeeds turns into null so that filter is left out.
        // newInstance puts in only scene_id.
        scene_id = revBundle.getInt("scene_id", -1);
        teacher_id = revBundle.getInt("teacher_id", -1);
        level = revBundle.getInt("level",-1);
        status = revBundle.getInt("status", -1);
        sort = revBundle.getString("sort_by",null);
        // The static SORT_BY overrides any sort_by argument. Any value other than "s" is sent as
        // the sort, and "s" sends an empty string.
        if (!TeachClassActivity.SORT_BY.equals("s")) {
            sort = TeachClassActivity.SORT_BY;
            Logger.d("CMCC","sort:" + sort);
        } else {
            sort = "";
        }
    }

    public void refreshPublic() {
        fromStart = 0;
        revKeyInfos();
        refresh();
    }

    /**
     * 按当前条件请求课程列表
     */
    private void refresh() {
        // Page size 10L and the current fromStart go first. Each negative filter is sent as null.
        Map<String, Object> sendMap = MapParamsHelper.getClassInfo(10L, fromStart, getNeeds(teacher_id), getNeeds(level),
                getNeeds(status), getNeeds(scene_id), sort);
        Observable obs = NetHelper.getComObserable("/sd/get_class.sdlvd", sendMap, false);
        // Dropped when the views go, so no reply reaches the unbound views.
        obs = obs.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<TeachClassBean>() {
            @Override
            public void onSuccess(List<TeachClassBean> result) {
                // If both flags are set, isRefresh wins, and isLoadMore stays set for the next
                // reply.
                if (isRefresh) {
                    isRefresh = false;
                    doRefresh(result);
                } else if(isLoadMore) {
                    isLoadMore = false;
                    doLoadMore(result);
                } else {
                    doOthers(result);
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // Both flags are cleared, and swipe and load more are switched back on, so a
                // failed request leaves neither one locked.
                isRefresh = false;
                if (isLoadMore) {
                    isLoadMore = false;
                    mTeachClassAdapter.loadMoreFail();
                }
                mSrl.setRefreshing(false);
                mSrl.setEnabled(true);
                mTeachClassAdapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 负值表示不传该参数，返回null；否则原样返回
     */
    private Integer getNeeds(int input) {
        Integer output = null;
        if (input >= 0) {
            output = input;
        }
        return output;
    }

    private void initAdapter() {
        mSrl.setOnRefreshListener(this);
        mTeachClassAdapter = new TeachClassAdapter(mDatas);
        mTeachClassAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mTeachClassAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mTeachClassAdapter);
    }

    @Override
    public void onRefresh() {
        // Load more is off during a refresh so the two requests do not overlap; doRefresh or
        // onFail turns it back on.
        mTeachClassAdapter.setEnableLoadMore(false);
        isRefresh = true;
        // Only the offset is reset here. Unlike refreshPublic, the filters are not read again.
        fromStart = 0;
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe is off during load more; doLoadMore or onFail turns it back on.
        mSrl.setEnabled(false);
        isLoadMore = true;
       // fromStart is left as it is, so this asks for the page after the last full one.
       refresh();
    }

    /**
     * 分别把refresh  loadMore  和不是这两者的result的方法独立出来
     */
    private void doRefresh(List<TeachClassBean> result) {
        mSrl.setRefreshing(false);
        mTeachClassAdapter.setEnableLoadMore(true);
        // A page under SIZE means no more data, so load more is ended and fromStart stays 0. A
        // full page sets fromStart to SIZE, so the next load more asks from index 10.
        if (result.size() < SIZE) {
            // mDatas becomes the result list itself, and the adapter gets that same list, so later
            // addAll calls reach both.
            mDatas = result;
            mTeachClassAdapter.setNewData(mDatas);
            mTeachClassAdapter.notifyDataSetChanged();
            mTeachClassAdapter.loadMoreEnd();
        } else {
            fromStart = SIZE;
            mDatas = result;
            mTeachClassAdapter.setNewData(mDatas);
            mTeachClassAdapter.notifyDataSetChanged();
        }
    }

    private void doLoadMore(List<TeachClassBean> result) {
        mSrl.setEnabled(true);
        // Example: with 20 items loaded and fromStart at 20, a reply of 4 gives 24 items and ends
        // load more with fromStart unchanged. A reply of 10 gives 30 items and moves fromStart to
        // 30.
        if (result.size() < SIZE) {//已经加载到底
            mDatas.addAll(result);
            mTeachClassAdapter.setNewData(mDatas);
            mTeachClassAdapter.notifyDataSetChanged();
            mTeachClassAdapter.loadMoreComplete();
            mTeachClassAdapter.loadMoreEnd();
        } else {
            fromStart += SIZE;
            mDatas.addAll(result);
            mTeachClassAdapter.setNewData(mDatas);
            mTeachClassAdapter.notifyDataSetChanged();
            mTeachClassAdapter.loadMoreComplete();
        }
    }

    private void doOthers(List<TeachClassBean> result) {
        // Same as doRefresh but leaves the swipe indicator and the load more switch alone. It
        // handles loads started by refreshPublic.
        if (result.size() < SIZE) {
            mDatas = result;
            mTeachClassAdapter.setNewData(mDatas);
            mTeachClassAdapter.notifyDataSetChanged();
            mTeachClassAdapter.loadMoreEnd();
        } else {
            fromStart = SIZE;
            mDatas = result;
            mTeachClassAdapter.setNewData(mDatas);
            mTeachClassAdapter.notifyDataSetChanged();
        }
    }
}
