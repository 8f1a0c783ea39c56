/*
 * Reuses BuySuccessDialog's views but relabels the title, content and button to say a risk
 * assessment is required before buying, and it shows a close icon. The button opens
 * RiskEvaluatingH5Activity and then dismisses. The close icon only dismisses.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.act.web.RiskEvaluatingH5Activity;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;

/**
 * 描述 未评测风险 弹框
 */
public class CompleteRiskDialog extends BuySuccessDialog {

    public CompleteRiskDialog(FrameActivity act) {
        super(act);
    }

    @Override
    protected void initView() {
        // The parent setup runs first, so the texts and listeners set below replace whatever it
        // put on the same views.
        super.initView();
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_title, "您还没有完成风险测评");
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_content, "根据相关规定,买入前请先进行风险测评");
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_btn, "立即测评");
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.iv_close_dialog).setVisibility(View.VISIBLE);

        // Both listeners point at this class's onClick, which handles only these two view ids.
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_success_btn).setOnClickListener(this::onClick);
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.iv_close_dialog).setOnClickListener(this::onClick);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;
            case R.id.tv_dialog_success_btn:
                //风险测评页面
                mActivity.startAct(RiskEvaluatingH5Activity.class);
                dismiss();
                break;
        }
    }
}
