/*
 * Fixed sign-up success notice. initView writes the title, message and button text into the
 * layout, gives the button and root panel shapes from SelectorUtil, and makes the button close the
 * dialog. CompleteDataDialog calls this initView first, then overrides the texts and the button
 * handler.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.SelectorUtil;

public class BuySuccessDialog extends FrameDialog {

    public BuySuccessDialog(FrameActivity context) {
        super(context);
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_success_dialog;
    }

    @Override
    protected void initView() {
        // Texts are set in code over a shared layout, so a subclass that sets its own texts after
        // super.initView replaces these.
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_title, "恭喜您报名成功");
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_content, "稍后我们将以发送短信的方式通知你开课时间");
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_btn, "知道了");
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_success_btn)
                .setBackground(SelectorUtil.getShape(0, DensityUtils.dp2px(20), DensityUtils.dp2px(1), Helper.getResColor(R.color.red_EB3434)));
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.rl_dialog_success_root)
                .setBackground(SelectorUtil.getShape(0xFFFFFFFF, DensityUtils.dp2px(3), 0, 0));
        // A later setOnClickListener on the same button replaces this dismiss-only handler.
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_success_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }
}
