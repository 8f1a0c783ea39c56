/*
 * Shows the most popular teacher posts in a refresh list built on CommonRefreshFragment. This
 * class fills the base class's hooks: the layout, a TeacherDynamicAdapter over the shared mDatas
 * list, the request for a given start offset, and a callback that passes results to onSuc and
 * errors to onErrors. initData starts the first load with startRefresh. Tapping a post's avatar
 * opens that teacher's detail screen.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.act.TeacherDetailActivity;
import com.ralralia.www.stocklearning.ui.adapter.TeacherDynamicAdapter;
import com.ralralia.www.stocklearning.ui.fragment.CommonRefreshFragment;
import com.welvidor.framework.api.AbsListNetworkCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 最热
 */

public class HotFragment extends CommonRefreshFragment{

    public static HotFragment newInstance(){
        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_srl_rv_fragment_simple,container,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The listener goes on mBaseQuickAdapter after super.initViews. Of an item's child views,
        // only a tap on the avatar does anything.
        mBaseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int
                    position) {
                // position indexes the adapter's own data, so this cast expects every item to be
                // an InformationBean.
                InformationBean bean = (InformationBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.avatar:
                        TeacherDetailActivity.comeTeacherDetailActivity(getActivity(),
                                bean.getTeacherId());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    protected BaseQuickAdapter injectAdapter() {
        return new TeacherDynamicAdapter(mDatas,false);
    }

    @Override
    protected Observable createObs(int fromStart) {
        // The second argument, 1, selects this list. NewestFragment sends 0 to the same endpoint,
        // and fromStart is the paging offset.
        Map<String, Object> sendMap = MapParamsHelper.getHot(fromStart, 1);
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_info.sdlvd", sendMap, false);
        return obs;
    }

    @Override
    protected AbsListNetworkCallback createCallBack() {
        return new AbsListNetworkCallback<InformationBean>() {
            @Override
            public void onSuccess(List<InformationBean> result) {
                onSuc(result);
            }

            @Override
            public void onFail(String e) {
                // The base onFail runs first, then onErrors passes the message on to the fragment.
                super.onFail(e);
                onErrors(e);
            }
        };
    }


}
