/*
 * Lists the classes of one teacher, whose id travels in the fragment arguments, as a paged,
 * pull-to-refresh list built on CommonRefreshFragment. createObs builds the request for each page.
 * The callback hands the parsed TeachClassBean rows to onSuc, or the failure text to onErrors.
 * onVisibilityChanged starts the first load only once the page is shown while its list is still
 * empty.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.TeachClassAdapter;
import com.ralralia.www.stocklearning.ui.fragment.CommonRefreshFragment;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class TeacherDetailClassFragment extends CommonRefreshFragment {
    public static final String TEACHER_ID = "teacherId";


    /**
     * Keeping the id in the arguments Bundle rather than in a field keeps it when the fragment is
     * recreated; createObs reads it back under TEACHER_ID.
     */
    public static TeacherDetailClassFragment newInstance(int teacherId) {
        Bundle args = new Bundle();
        args.putInt(TEACHER_ID, teacherId);
        TeacherDetailClassFragment fragment = new TeacherDetailClassFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseQuickAdapter injectAdapter() {
        return new TeachClassAdapter(mDatas);
    }


    // Negative values are sent as null (no filter)
    private Integer getNeeds(int input) {
        Integer needs = null;
        if (input >= 0) {
            needs = input;
        }
        return needs;
    }

    @Override
    protected Observable createObs(int fromStart) {
        // If the argument were never set, Bundle.getInt returns 0 here.
        int teacher_id = getArguments().getInt(TEACHER_ID);
        // The teacher id is the only filter set. For example, getNeeds(7) gives 7, while each
        // getNeeds(-1) gives null, so those three filters and the final null argument are left
        // empty. An id of 0 still goes through, since only negatives become null.
        Map<String, Object> sendMap = MapParamsHelper.getClassInfo(10L, fromStart, getNeeds(teacher_id), getNeeds(-1), getNeeds(-1),
                getNeeds(-1),null);
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_class.sdlvd", sendMap, false);
        return obs;
    }

    @Override
    protected AbsListNetworkCallback createCallBack() {
        return new AbsListNetworkCallback<TeachClassBean>() {
            @Override
            public void onSuccess(List result) {
                onSuc(result);
            }

            @Override
            public void onFail(String e) {
                // The base failure handling runs first, then the message is passed to onErrors.
                super.onFail(e);
                onErrors(e);
            }
        };
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The request fires the first time the page becomes visible. Coming back to it later does
        // not reload while it already holds rows.
        if (visible && EmptyUtils.isEmpty(mDatas)) {
            startRefresh();
        }
    }
}
