/*
 * Lists questions for a class that have no teacher reply yet, loaded with flag 0 in the request
 * map. The list loads on initData, on pull-to-refresh, and again whenever an AskQuestionEvent is
 * posted. EventBus registration is made in onCreate and removed in onDestroy, so events arrive for
 * the whole fragment lifetime.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.bean.CommentBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.event.AskQuestionEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.CommentNoReplyAdapter;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.view.recycleview.FrameRefreshListener;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 没有回复的
 */
public class CommentNoReplyFg extends FrameFragment {
    /**
     * The bean key must match the one initViews reads.
     */
    public static CommentNoReplyFg newInstance(TeachClassBean classBean) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", classBean);
        CommentNoReplyFg fragment = new CommentNoReplyFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; leaving out either call would break that pairing.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The recycler is the whole root view, and the field is set here so initViews can use it.
        mRecyclerView = new PtrRefreshRecyclerView(getContext());
        return mRecyclerView;
    }

    private CommentNoReplyAdapter adapter;
    private TeachClassBean teachData;
    PtrRefreshRecyclerView mRecyclerView;

    @Override
    protected void initViews() {
        teachData = getArguments().getParcelable("teachClassBean");
        // The adapter is built once with the class bean; later loads only replace its items.
        adapter = new CommentNoReplyAdapter(teachData);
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

    /**
     * Same action as CommentReplyFg; the 0 passed to getCommentMaps selects the unreplied
     * questions.
     */
    private void getRecordData() {
        String actions = "/sd/get_question.sduds";
        Map<String, Object> sendMap = MapParamsHelper.getCommentMaps(actions, teachData, 0);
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
                // refreshComplete runs on failure as well as on success, so the pull indicator
                // always stops.
                mRecyclerView.refreshComplete();
            }
        });
    }


    /**
     * 提出问题事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskQuestionEvent(AskQuestionEvent event) {
        getRecordData();

    }

    /**
     * Unregistering stops further events reaching the fragment after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
