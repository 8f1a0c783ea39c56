/*
 * Asks the user to confirm buying a package again by reusing the success-dialog layout with new
 * text and styling. Confirming calls managerBuy on the hosting PackageDetailActivity with the flag
 * from setIsPingdan. That flag is read at click time, so it must be set before the tap.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.act.PackageDetailActivity;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.SelectorUtil;

public class PackageSureDialog extends FrameDialog {

    private boolean isPingdan=false;

    public PackageSureDialog(FrameActivity context) {
        super(context);
    }

    public void setIsPingdan(boolean pingdanTag){
        isPingdan=pingdanTag;
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_success_dialog;
    }

    @Override
    protected void initView() {
        // The reused layout's title and button texts are overwritten here.
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_title, "您已经购买该套餐,确定再次购买?");
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_btn, "继续购买");

        // Fill colour 0 is transparent, which gives a button with 20dp rounded corners and a 1dp
        // red outline; the root below gets a white fill and 3dp corners.
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_success_btn).setBackground(SelectorUtil.getShape(0, DensityUtils.dp2px(20), DensityUtils.dp2px(1), Helper.getResColor(R.color.red_EB3434)));
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.rl_dialog_success_root).setBackground(SelectorUtil.getShape(0xffffffff, DensityUtils.dp2px(3), 0, 0));
        findViews(R.id.iv_close_dialog).setVisibility(View.VISIBLE);
        findViews(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_success_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host is any other activity, the purchase is skipped and the button only
                // closes the dialog.
                if (mActivity instanceof PackageDetailActivity) {
                    ((PackageDetailActivity) mActivity).managerBuy(isPingdan);
                }
                dismiss();
            }
        });
    }
}
