/*
 * Popup that asks a user who is not logged in to log in, with cancel and confirm buttons. init
 * sets the title to the no-login string, and updateView replaces that text. Confirm opens login
 * for the activity held in mActivity.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;

public class WarmLoginPopup extends BasePopu {
    public WarmLoginPopup(FrameActivity act) {
        super(act, R.layout.layout_pop_login, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void init() {
        findViewsId(R.id.tv_pop_common_cancel, true);
        findViewsId(R.id.tv_pop_common_sure, true);
        // The confirm button is relabelled "登录" (log in).
        setText(R.id.tv_pop_common_sure, "登录");
        setText(R.id.tv_pop_recharge_title, mActivity.getString(R.string.string_no_login));
    }

    /**
     * Swapping the activity lets a reused popup open login from the current screen rather than the
     * one it was built with.
     */
    public void updateParentAct(FrameActivity act) {
        this.mActivity = act;
    }

    public void updateView(String content) {
        setText(R.id.tv_pop_recharge_title, content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_common_cancel:
                dismiss();
                break;
            // The popup is dismissed first, then login is opened from mActivity.
            case R.id.tv_pop_common_sure:
                dismiss();
                DataHelper.commonOpenLogin(mActivity);
                break;
        }
    }
}
