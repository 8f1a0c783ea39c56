/*
 * Shows the feed of posts from teachers the user follows. When there are no follows, or no login,
 * it swaps in a panel that recommends teachers instead. startRefresh decides between those two
 * paths. A first page with rows goes through checkFocusStatus to the feed, while an empty one
 * hides the feed's refresh layout, shows the no-follow panel and fetches recommendations.
 * isRefresh and fromStart, shared with CommonRefreshFragment, tell the callback whether a page is
 * the first one. Tapping an avatar in either list opens that teacher's detail screen.
 */
package com.ralralia.www.stocklearning.ui.fragment.teach;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.bean.TeacherBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.TeacherDetailActivity;
import com.ralralia.www.stocklearning.ui.adapter.TeacherDynamicAdapter;
import com.ralralia.www.stocklearning.ui.adapter.UserNoFocusAdapter;
import com.ralralia.www.stocklearning.ui.fragment.CommonRefreshFragment;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class UserFocusFragment extends CommonRefreshFragment {

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold the ids bound in UserFocusFragment$$ViewBinder, and
        // user_no_focus_layout must contain no_focus_srl for checkFocusStatus to find.
        return inflater.inflate(R.layout.fragment_srl_rv_fragment,container, false);
    }

    public static UserFocusFragment newInstance() {
        Bundle args = new Bundle();
        UserFocusFragment fragment = new UserFocusFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void startRefresh() {
        isRefresh = true;
        fromStart = 0;
        if(UserManagerHelper.isLogined()){
            if(EmptyUtils.isEmpty(UserFollowHelper.sUserFollowList)){
                checkFocusStatus(new ArrayList<>());
            }else{
                refresh();
            }
        }else{
            checkFocusStatus(new ArrayList<>());
        }
    }

    /**
     * Looked up only on the first empty result, so it stays null until the no-follow panel has
     * been shown once; every use checks for null.
     */
    SwipeRefreshLayout mNoFocusRefreshLayout;
    @Bind(R.id.user_no_focus_layout)
    RelativeLayout mUserNoFocusLayout;
    @Bind(R.id.hint_focus_rv)
    RecyclerView mHintRv;
    @Bind(R.id.tv)
    TextView tvHint;
    UserNoFocusAdapter mUserNoFocusAdapter;
    @Override
    protected void initViews() {
        // The base setup must run first because mBaseQuickAdapter has to exist before listeners
        // are set on it.
        super.initViews();
        mBaseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Feed rows are InformationBean, so the tapped row supplies the teacher id through
                // getTeacherId.
                InformationBean bean = (InformationBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.avatar:
                        TeacherDetailActivity.comeTeacherDetailActivity(getActivity(), bean.getTeacherId());
                        break;
                }
            }
        });
        mHintRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; its rows arrive later from getTeacherRecommoned.
        mUserNoFocusAdapter = new UserNoFocusAdapter(null);
        mHintRv.setAdapter(mUserNoFocusAdapter);
        mUserNoFocusAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mUserNoFocusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recommendation rows are TeacherBean, so here the id comes from getId instead.
                TeacherBean teacherBean = (TeacherBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.avatar:
                        TeacherDetailActivity.comeTeacherDetailActivity(getActivity(), teacherBean.getId());
                        break;
                }
            }
        });
    }



    /**
     * Left with no body; this screen's empty state is handled by checkFocusStatus.
     */
    @Override
    public void updateChildView(boolean isEmpty) {

    }

    @Override
    protected void initData() {
        startRefresh();
    }

    @Override
    protected BaseQuickAdapter injectAdapter() {
        TeacherDynamicAdapter adapter = new TeacherDynamicAdapter(mDatas, false, true);
        adapter.setUserFg(this);
        return adapter;
    }

    @Override
    protected Observable createObs(int fromStart) {
        Map<String, Object> sendMap = MapParamsHelper.getFocus(fromStart);
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_info.sdlvd", sendMap, true);
        return obs;
    }

    @Override
    protected AbsListNetworkCallback createCallBack() {
        return new AbsListNetworkCallback<InformationBean>() {
            @Override
            public void onSuccess(List result) {
                // Only an empty first page means no follows and swaps in the recommendation view;
                // a later page, empty or not, goes to the feed.
                if (isRefresh) {
                    checkFocusStatus(result);
                } else {
                    onSuc(result);
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // The no-follow panel's spinner may have been started by a pull on that panel, so
                // it is stopped here too. The panel is null until it has been shown.
                if (mNoFocusRefreshLayout != null) {
                    mNoFocusRefreshLayout.setRefreshing(false);
                }
                onErrors(e);
            }
        };
    }

    // Shows the followed teachers' feed, or the recommendation list when nothing is followed
    private void checkFocusStatus(List result) {
        // The panel's spinner is stopped first, since a pull on the no-follow panel comes back
        // here through startRefresh.
        if (mNoFocusRefreshLayout != null) {
            mNoFocusRefreshLayout.setRefreshing(false);
        }
        // An empty list means no follows. startRefresh passes a fresh empty list on its no-request
        // path, and an empty first page from the server gives the same result.
        boolean hasFocus = !result.isEmpty();
        if (hasFocus) {
            onSuc(result);
        } else {
            updateHintView(hasFocus);
            getTeacherRecommoned();
            // The listener is attached only once; later empty results reuse the same layout and
            // listener.
            if (mNoFocusRefreshLayout == null) {
                mNoFocusRefreshLayout = (SwipeRefreshLayout) mUserNoFocusLayout.findViewById(R.id.no_focus_srl);
                mNoFocusRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pulling the panel reruns the whole login and follow check in
                        // startRefresh, not just the recommendation request.
                        UserFocusFragment.this.startRefresh();
                    }
                });
            }
        }
        // Exactly one panel is visible at a time: with follows the feed's refresh layout shows,
        // otherwise the no-follow panel does.
        mUserNoFocusLayout.setVisibility(hasFocus ? View.GONE : View.VISIBLE);


        mSwipeRefreshLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void getTeacherRecommoned() {
        Map<String, Object> sendMap = MapParamsHelper.getTeacherRecommoned();
        Observable obs = NetHelper.getComObserable("/sd/get_teacher.sdlvd", sendMap, false);
        // bindToLifecycle ties the request to the fragment's lifecycle, so its result is not
        // delivered to a fragment that is gone.
        obs = obs.compose(bindToLifecycle());
        // No onFail override is given, so a failure leaves the recommendation list as it was,
        // apart from any default handling in AbsListNetworkCallback.
        NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<TeacherBean>() {
            @Override
            public void onSuccess(List<TeacherBean> result) {
                mUserNoFocusAdapter.setNewData(result);
            }
        });
    }

    /**
     * A logged-out user, or a logged-in user when false is passed, sees the follow hint. The
     * teacher-empty hint shows only when a logged-in user's call passes true, which the call in
     * checkFocusStatus never does.
     */
    public void updateHintView(boolean ishasFocus) {
        if (!UserManagerHelper.isLogined()) {
            tvHint.setText(R.string.string_focus_hint);
        } else {
            if(ishasFocus){
                tvHint.setText(R.string.string_teacher_empty_hint);
            }else{
                tvHint.setText(R.string.string_focus_hint);
            }
        }
    }
}
