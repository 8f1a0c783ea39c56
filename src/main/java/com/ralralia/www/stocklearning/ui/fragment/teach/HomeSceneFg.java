/*
 * Shows the classes of one scene in a vertical list. newInstance keeps only the scene's id from
 * the SceneBean. initViews sets up the layout manager and adapter and reads the id back. initData
 * fetches the classes and puts them in the adapter. For a negative scene id the request carries no
 * scene filter, and the result is also broadcast over EventBus for other screens. adapterDataSize
 * and getAdapterData expose the loaded list to the host.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.bean.SceneBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.event.HomeMarqueeEvent;
import com.ralralia.www.stocklearning.bean.event.MeasurePagerEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.HomeHotClassAdapter;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.view.recycleview.ScrollRecyclerView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeSceneFg extends FrameFragment {

    private ScrollRecyclerView mRecyclerView;
    private HomeHotClassAdapter adapter;
    private int sceneId;

    public static HomeSceneFg newInstance(SceneBean b) {
        Bundle args = new Bundle();
        args.putInt("sceneData", b.getId());
        HomeSceneFg fragment = new HomeSceneFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        mRecyclerView = new ScrollRecyclerView(getContext());
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new HomeHotClassAdapter();
        mRecyclerView.setAdapter(adapter);
        sceneId = getArguments().getInt("sceneData");
    }

    @Override
    protected void initData() {
        String actions = "/sd/get_class.sdlvd";
        // A negative sceneId becomes null, so the scene filter is left out of the request. The
        // other arguments are the same for every scene.
        Map<String, Object> sendMap = MapParamsHelper.getClassInfo(6L,0L,null,null,1,
                sceneId < 0 ? null : sceneId,null);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<TeachClassBean>() {
            @Override
            public void onSuccessList(List<TeachClassBean> data) {
                adapter.updateViews(data);
                /**
                 * sceneId小于0时请求的是所有课程，
                 * 这时一并通知更新轮播图和是否显示轮播图
                 */
                if (sceneId < 0) {
                    // These are posted after updateViews, so the adapter already holds the new
                    // list when the events go out.
                    EventBus.getDefault().post(new MeasurePagerEvent(0,true));
                    EventBus.getDefault().post(new HomeMarqueeEvent(data));
                }
            }
        });
    }
    /**
     * interface for host;
     */
    public int adapterDataSize(){
        // Both accessors read the adapter created in initViews, so they need the views to be set
        // up first.
        return adapter.getDataSize();
    }
    public List<TeachClassBean> getAdapterData() {
        return adapter.getDatas();
    }
}
