/*
 * Shows a full-width popup asking the user to complete their profile data, and launches
 * ModifiedDataActivity for a result when the confirm view is tapped. The popup registers itself on
 * the default EventBus when constructed and unregisters only in dismiss. An UpdateDataEvent of
 * type 2 sets isAccredit and closes the popup. When the launched activity later returns with this
 * popup's request code, the activity result listener calls SpendHeper.getSpendState with the
 * stored classId, but only if that flag was set first.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.UpdateDataEvent;
import com.ralralia.www.stocklearning.ui.act.ModifiedDataActivity;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteDataPopup extends BasePopu {
    /**
     * Request code for the data-editing launch, so the result listener can ignore results from
     * other requests.
     */
    private static final int requestCodeTes = 0X111;
    private boolean isAccredit = false;

    public CompleteDataPopup(FrameActivity act) {
        super(act, R.layout.layout_pop_complete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EventBus.getDefault().register(this);
    }

    private int classId;

    @Override
    protected void init() {
        findViewsId(R.id.tv_pop_complete_sure, true);
        mActivity.setResultListener(new FrameActivity.OnActResultListener() {
            @Override
            public void callResultListener(int requestCode, int resultCode, Intent data) {
                if (requestCode == requestCodeTes) {
                    // The flag becomes true only through an UpdateDataEvent of type 2, so a return
                    // without that event does nothing.
                    if (isAccredit) {
                        SpendHeper.getSpendState(mActivity, classId);
                    }
                }
            }
        });
    }

    /**
     * classId keeps its default of 0 unless this is called before the activity returns.
     */
    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void updateView(String title) {
        setText(R.id.tv_pop_recharge_title, title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_complete_sure:
                mActivity.startActForResult(ModifiedDataActivity.class, requestCodeTes);
                break;
        }
    }


    public boolean isAccredit() {
        return isAccredit;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateDataEvent event) {
        switch (event.getType()) {
            // Every other event type is ignored and leaves the popup open.
            case 2:
                isAccredit = true;
                dismiss();
                break;
        }
    }
}
