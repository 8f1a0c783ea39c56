/*
 * Lists a class's questions that have teacher replies, loaded from the same question action as
 * CommentNoReplyFg but with flag 1. It loads once on initData and again on each pull-to-refresh.
 * It does not listen for ask events, so a new question shows up here only after a manual refresh.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.bean.CommentBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.CommentReplyAdapter;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.view.recycleview.FrameRefreshListener;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/*
 * 老师回复的
 */
public class CommentReplyFg extends FrameFragment {
    /**
     * The argument key must match the one read in initViews.
     */
    public static CommentReplyFg newInstance(TeachClassBean classBean) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", classBean);
        CommentReplyFg fragment = new CommentReplyFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The recycler is the whole root view, kept in a field for initViews and the load
        // callbacks.
        mRecyclerView = new PtrRefreshRecyclerView(getContext());
        return mRecyclerView;
    }

    private CommentReplyAdapter adapter;
    private TeachClassBean teachData;
    PtrRefreshRecyclerView mRecyclerView;

    @Override
    protected void initViews() {
        teachData = getArguments().getParcelable("teachClassBean");
        adapter = new CommentReplyAdapter(teachData);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshCallBackListener(new FrameRefreshListener() {
            @Override
            public void refresh() {
                getRecordData();
            }
        });
    }

    @Override
    protected void initData() {
        getRecordData();
    }

    private void getRecordData() {
        String actions = "/sd/get_question.sduds";
        // The 1 passed here selects replied questions; the unreplied fragment passes 0.
        Map<String, Object> sendMap = MapParamsHelper.getCommentMaps(actions, teachData, 1);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<CommentBean>() {
            @Override
            public void onSuccessList(List<CommentBean> data) {
                // Each load replaces the adapter's items through updateViews.
                adapter.updateViews(data);
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // refreshComplete also runs on failure, so the refresh indicator does not spin
                // forever.
                mRecyclerView.refreshComplete();
            }
        });
    }

}
