/*
 * Shows the newest teacher posts in a refresh list built on CommonRefreshFragment. It matches
 * HotFragment except that it sends 0 instead of 1 and starts the first load in initViews. It
 * supplies the layout, a TeacherDynamicAdapter over mDatas, the request for a start offset and a
 * callback that passes results to onSuc or errors to onErrors. Tapping an avatar opens that
 * teacher's detail screen.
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
 * 最新
 */

public class NewestFragment extends CommonRefreshFragment{

    public static NewestFragment newInstance() {
        Bundle args = new Bundle();
        NewestFragment fragment = new NewestFragment();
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
        // The first load starts here, right after super.initViews and before the avatar listener
        // is set. This class does not override initData.
        startRefresh();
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
    protected BaseQuickAdapter injectAdapter() {
        return new TeacherDynamicAdapter(mDatas,false);
    }

    @Override
    protected Observable createObs(int fromStart) {
        // 0 selects the newest list. HotFragment sends 1 to the same endpoint, and fromStart is
        // the paging offset.
        Map<String, Object> sendMap = MapParamsHelper.getHot(fromStart, 0);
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
                super.onFail(e);
                onErrors(e);
            }
        };
    }
}
