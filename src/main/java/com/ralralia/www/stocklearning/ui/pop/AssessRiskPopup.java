/*
 * Popup that sends the user to the risk assessment page. updateViewContent fills the title and a
 * two-colour message only for type 0; any other type keeps the layout's text. The single confirm
 * button closes the popup and then starts RiskEvaluatingH5Activity.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.act.web.RiskEvaluatingH5Activity;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.advanced.SpanUtils;

public class AssessRiskPopup extends BasePopu {
    public AssessRiskPopup(FrameActivity act) {
        super(act, R.layout.layout_pop_risk,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static final int requestCodeTes = 0x111;

    @Override
    protected void init() {
        findViewsId(R.id.tv_pop_risk_sure, true);

    }

    public void updateViewContent(int typeRisk){
        // Type 0 means no assessment has been done. SpanUtils renders "请先完成" in bold gray,
        // followed by "风险测评" in bold red.
        if(typeRisk == 0){//0表示没有进行风险测评
            setText(R.id.tv_pop_risk_title, "为了更好的服务于您");
            setText(R.id.tv_pop_risk_content, new SpanUtils()
                    .append("请先完成").setForegroundColor(Helper.getResColor(R.color.normal_gray)).setBold()
                    .append("风险测评").setForegroundColor(Helper.getResColor(R.color.normal_red)).setBold()
                    .create());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_risk_sure:
                // dismiss runs before startAct, so the popup is already closed when the assessment
                // page opens.
                dismiss();
                // 进入风险测评页面
                mActivity.startAct(RiskEvaluatingH5Activity.class );
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
