/*
 * Shows one WheelPicker over a caller-supplied list and, on confirm, writes the selection into the
 * ItemsSimpleView passed to setItemView. onClick reads both that view and the wheel data that
 * updateView fills, so both must be set before the confirm button is used. With
 * setPostEvent(true), confirm also posts a ModifiedEvent on the default EventBus after dismissing.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.ModifiedEvent;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.view.ItemsSimpleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Single-wheel picker that writes the chosen item's text and 1-based index (the value the
 * profile saves and reads back) into the given ItemsSimpleView.
 */
public class PickerDialog extends FrameDialog {

    private ItemsSimpleView itemView;
    private boolean isPostEvent=false;
    public PickerDialog(FrameActivity context) {
        super(context);
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_pop_picker;
    }

    @Override
    protected void initView() {
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_picker_cancel).setOnClickListener(this);
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.tv_dialog_picker_sure).setOnClickListener(this);
    }

    public void updateView(List data) {
        final WheelPicker picker = ViewBindHelper.findViews(getWindow().getDecorView(), R.id.main_wheel_right);
        picker.setData(data);
        // Lists of five or more items open on the third entry (index 2). Shorter lists are left at
        // whatever position the wheel already holds.
        if (data.size()>4)picker.setSelectedItemPosition(2);
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Pins the settled item as the selection, so getSelectedItemPosition in onClick
                // matches where the user stopped scrolling.
                picker.setSelectedItemPosition(position);
            }
        });
    }

    public void setPostEvent(boolean postEvent){
        isPostEvent=postEvent;
    }

    public void setItemView(ItemsSimpleView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_picker_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_picker_sure:
                WheelPicker picker = ViewBindHelper.findViews(getWindow().getDecorView(), R.id.main_wheel_right);
                // For data [A, B, C] with C chosen, this passes the text C and the value 2 + 1 =
                // 3.
                itemView.setGuideTvContent(picker.getData().get(picker.getSelectedItemPosition()).toString(), picker.getSelectedItemPosition() + 1);
                dismiss();
                if (isPostEvent)EventBus.getDefault().post(new ModifiedEvent());
                break;

        }
    }
}
