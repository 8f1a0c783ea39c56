/*
 * Confirm-or-cancel popup used for exiting. Both buttons close it, and only confirm then reports
 * code 2 to the listener.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;

public class ExitPopup extends BasePopu {

    public ExitPopup(FrameActivity act) {
        super(act, R.layout.layout_pop_exit2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void init() {
        ((TextView) findViewsId(R.id.tv_pop_common_sure, true)).setText("确定");
        findViewsId(R.id.tv_pop_common_cancel, true);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_common_cancel:
                dismiss();
                break;
            case R.id.tv_pop_common_sure:
                dismiss();
                // No listener may have been set, so confirm still closes the popup without
                // notifying anyone.
                if (listener != null) {
                    listener.onPupClick(2);
                }
                break;
        }
    }
}
