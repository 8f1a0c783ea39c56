/*
 * Shows a teacher's posts as a paged, pull-to-refresh list, in the same flow as the class list.
 * The teacher id comes from the arguments, and createObs asks the info endpoint for one page. The
 * callback passes the InformationBean rows to onSuc, or the failure text to onErrors. Nothing
 * loads until the page is first made visible with an empty list.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.TeacherDynamicAdapter;
import com.ralralia.www.stocklearning.ui.fragment.CommonRefreshFragment;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class TeacherDetailDynamicFragment extends CommonRefreshFragment {
    public static final String TEACHER_ID = "teacherId";


    public static TeacherDetailDynamicFragment newInstance(int teacherId) {
        Bundle args = new Bundle();
        args.putInt(TEACHER_ID, teacherId);
        TeacherDetailDynamicFragment fragment = new TeacherDetailDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseQuickAdapter injectAdapter() {
        // The flag pair true, false is the reverse of the pair UserFocusFragment passes to this
        // same adapter.
        return new TeacherDynamicAdapter(mDatas, true, false);
    }




    @Override
    protected Observable createObs(int fromStart) {
        // Unlike the class list, the id is sent as read, with no mapping of negatives to null. A
        // missing argument reads as 0.
        int teacher_id = getArguments().getInt(TEACHER_ID);
        Map<String, Object> sendMap = MapParamsHelper.getTeacherDynamic(fromStart, teacher_id);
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

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Same lazy first load as the class list: becoming visible while empty triggers
        // startRefresh, and a page that already holds rows is left as it is.
        if (visible && EmptyUtils.isEmpty(mDatas)) {
            startRefresh();
        }
    }
}
