/*
 * Shows the teacher for the class in the argument bean (name, title, avatar) together with the
 * team member view. The ask button opens a question popup only when SpendHeper says the user holds
 * this class; otherwise a toast appears. The last popup opened is kept so onDestroy can dismiss it
 * if it is still showing.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.ui.pop.AskQuestionPopup;
import com.ralralia.www.stocklearning.ui.view.TeamMemberView;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;

/**
 * 导师团队信息
 */
public class ClassTeamFg extends FrameFragment {


    @Bind(R.id.team_member_view)
    TeamMemberView memberView;

    /**
     * Writes the bean under the same key that initViews reads.
     */
    public static ClassTeamFg newInstance(TeachClassBean classBean) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", classBean);
        ClassTeamFg fragment = new ClassTeamFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fg_class_team_layout, container, false);
    }

    private TeachClassBean data;

    @Override
    protected void initViews() {
        data = getArguments().getParcelable("teachClassBean");
        assert data != null;
        setText(R.id.tv_team_fg_name, data.getTeacherName());
        setText(R.id.tv_team_fg_job, data.getManagerTitle());
        // The ask button gets a transparent rounded shape with a red outline, made in code.
        ViewBindHelper.findViews(viewRoot, R.id.tv_team_fg_ask).setBackground(
                SelectorUtil.getShape(Color.TRANSPARENT, DensityUtils.dp2px(5), 1, Helper.getResColor(R.color.red_EB3434)));
        GlideProxy.loadUrlWithHead(ViewBindHelper.getImageView(viewRoot, R.id.iv_team_fg_header), data.getTeacherAvatarPath());
        memberView.updateView(data);

    }

    /**
     * Called through the binder's debounced listener; the switch holds just one id.
     */
    @OnClick({R.id.tv_team_fg_ask})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_team_fg_ask:
                // Authorization is checked on each click, so it reflects the current state rather
                // than the state when the view was built.
                if (SpendHeper.isClassAuth(data.getId())) {
                    askPopup = new AskQuestionPopup(ContextHelper.getRequiredActivity(getActivity()));
                    askPopup.setClassDetail(data);
                    askPopup.showBottom();
                } else {
                    ToastUtil.showToast("您还没有报名该班级!");
                }
                break;
        }
    }

    /**
     * Replaced on each authorized click; only the most recent popup is dismissed in onDestroy.
     */
    AskQuestionPopup askPopup;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (askPopup != null && askPopup.isShowing()) {
            askPopup.dismiss();
        }
    }
}
