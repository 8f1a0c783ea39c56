/*
 * Shows a class's reviews in a vertical list, followed by a list of other recommended classes.
 * newInstance stores the TeachClassBean in the arguments, and initViews reads it back into
 * classData, sets up the review adapter and moves the header layout into that adapter. initData
 * starts the review request, and the recommended-class request is made only from that request's
 * success callback. The recommended results are inflated into a second list, which is handed to
 * the review adapter as its load-more view. Both requests dereference classData, so initViews must
 * run before initData.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.EvaluateBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.EvaluateAdapter;
import com.ralralia.www.stocklearning.ui.adapter.TeachClassAdapter;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.view.recycleview.ScrollRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassAppraiseFg extends FrameFragment {
    /**
     * Class passed in through newInstance; its id keys the review request and is used to filter
     * this class out of the recommendations.
     */
    private TeachClassBean classData;
    private EvaluateAdapter evaluateAdapter;

    @Bind(R.id.recycler_evaluate_class)
    ScrollRecyclerView recyclerViewEvaluate;
    @Bind(R.id.rl_header_evaluate)
    RelativeLayout rlHeader;

    public static ClassAppraiseFg newInstance(TeachClassBean data) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", data);
        ClassAppraiseFg fragment = new ClassAppraiseFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_class_evaluate_layout, container, false);
    }

    @Override
    protected void initViews() {
        // Uses the same key that newInstance writes, so the fragment has to be created through
        // newInstance or classData is null and both requests fail.
        classData = getArguments().getParcelable("teachClassBean");
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewEvaluate.setLayoutManager(linearManager);
        evaluateAdapter = new EvaluateAdapter();
        recyclerViewEvaluate.setAdapter(evaluateAdapter);
        // A view can have only one parent, so the header is detached from the root layout before
        // the adapter takes it as the list header.
        AutoLinearLayout mLinearLayout = (AutoLinearLayout) findViews(R.id.rl_root_fg_evaluate);
        mLinearLayout.removeView(rlHeader);
        evaluateAdapter.setmHeaderView(rlHeader);
    }

    @Override
    protected void initData() {
        getCommentData();
    }

    private void getCommentData() {
        String actions = "/sd/get_info_comment.sdlvd";
        // The numeric arguments 0 and 1000 are passed through unchanged; MapParamsHelper decides
        // what they mean in the request.
        Map<String, Object> sendMap = MapParamsHelper.getClassCommentMaps(actions, 0, classData.getId(), 1000);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<EvaluateBean>() {
            @Override
            public void onSuccessList(List<EvaluateBean> data) {
                // An empty result shows the no-review label and hides the count row, and the
                // adapter is still notified so the list redraws with only its header.
                if (EmptyUtils.isEmpty(data)) {
                    rlHeader.findViewById(R.id.tv_evaluate_no).setVisibility(View.VISIBLE);
                    rlHeader.findViewById(R.id.rl_class_evaluate_count).setVisibility(View.GONE);
                    evaluateAdapter.notifyDataSetChanged();
                } else {
                    rlHeader.findViewById(R.id.rl_class_evaluate_count).setVisibility(View.VISIBLE);
                    rlHeader.findViewById(R.id.tv_evaluate_no).setVisibility(View.GONE);
                    evaluateAdapter.updateViews(data);
                    // The count in the header text is read back from the adapter after
                    // updateViews, not taken from the size of the response.
                    ViewBindHelper.setText(rlHeader, R.id.tv_class_evaluate_count,
                            "共" + evaluateAdapter.getDataSize() + "条评价");
                }
                // Chaining the request here means recommendations load only after a successful
                // review load and never run at the same time as it.
                getRecommedClassData();
            }
        });
    }

    public void getRecommedClassData() {
        String actions = "/sd/get_class.sdlvd";
        Map<String, Object> sendMap = MapParamsHelper.getRecommedClassMap(actions, classData);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<TeachClassBean>() {
            @Override
            public void onSuccessList(List<TeachClassBean> data) {
                updateUserClassView(data);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    /**
     * 更新用户班级显示
     */
    public void updateUserClassView(List<TeachClassBean> datas) {
        // Removes the class being viewed by comparing ids. For example, a response with ids 3, 7
        // and 9 while class 7 is open leaves 3 and 9.
        List<TeachClassBean> recommendData = new ArrayList<>();
        for (TeachClassBean item : datas) {
            if (item.getId() != classData.getId()) {
                recommendData.add(item);
            }
        }
        // Inflated without a parent because the block is given to the review adapter rather than
        // added to this fragment's layout.
        View mRecommendView = View.inflate(getContext(), R.layout.fg_class_evaluate_child_layout, null);
        ScrollRecyclerView recyclerViewRecommend = (ScrollRecyclerView) ViewBindHelper.findViews(mRecommendView, R.id.recycler_recommend_class);
        ViewBindHelper.findViews(mRecommendView, R.id.rl_recommend_root).setVisibility(View.VISIBLE);
        LinearLayoutManager linearManager2 = new LinearLayoutManager(getContext());
        linearManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewRecommend.setLayoutManager(linearManager2);
        TeachClassAdapter recommendAdapter = new TeachClassAdapter(recommendData);
        recyclerViewRecommend.setAdapter(recommendAdapter);
        // A blank footer, getAutoSizePx(100) pixels tall and full width, pads the end of the
        // recommended list.
        View emptyView = new View(getContext());
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getAutoSizePx(100)));
        recommendAdapter.addFooterView(emptyView);
        // The whole recommended block becomes the review adapter's load-more view, and only the
        // adapter's last position is notified so that slot is redrawn with it.
        evaluateAdapter.setCustomLoadMoreView(mRecommendView);
        evaluateAdapter.notifyItemChanged(evaluateAdapter.getItemCount() - 1);
    }
}
