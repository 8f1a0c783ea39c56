/*
 * Asks the user to complete their profile before buying a class. It reuses the success dialog with
 * new texts, and its button opens ModifiedDataActivity for a result. When that result reaches the
 * host activity, the dialog checks the spending state for the id given through setClassId.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.content.Intent;
import android.view.View;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.act.ModifiedDataActivity;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;

public class CompleteDataDialog extends BuySuccessDialog {

    private int classId;

    public CompleteDataDialog(FrameActivity act) {
        super(act);
    }

    @Override
    protected void initView() {
        super.initView();
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_title, "请先完善您的个人资料");
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_content, "");
        ViewBindHelper.setText(getWindow().getDecorView(), R.id.tv_dialog_success_btn, "去完善");
        // These listeners replace the dismiss-only one set by super.initView, so both views now go
        // through onClick.
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_success_btn).setOnClickListener(this::onClick);
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.iv_close_dialog).setOnClickListener(this::onClick);
        // The listener is registered on the activity rather than the dialog, so it can run after
        // dismiss. requestCode must match the code passed to startActForResult.
        mActivity.setResultListener(new FrameActivity.OnActResultListener(){
            @Override
            public void callResultListener(int requestCode, int resultCode, Intent data) {
                if(requestCode == requestCodeTes){
                    SpendHeper.getSpendState(mActivity, classId);
                }
            }
        });
    }

    public void setClassId(int classId){
        this.classId = classId;
    }

    private static final int requestCodeTes = 0x111;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dialog_success_btn:
                // The activity is started before dismiss, using the same requestCodeTes that the
                // result listener checks.
                mActivity.startActForResult(ModifiedDataActivity.class, requestCodeTes);
                dismiss();
                break;
            case R.id.iv_close_dialog:
                dismiss();
                break;
        }
    }
}
