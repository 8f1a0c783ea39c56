/*
 * Dialog asking the user to bind a phone number. ButterKnife binds the input view and sends both
 * buttons to clickView, and initView puts the input into SMS mode and sets a white panel
 * background. The dialog stays registered on EventBus from onCreate until dismiss, so any
 * BindingPhoneEvent closes it on the main thread.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.BindingPhoneEvent;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.SelectorUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingPhoneDialog extends FrameDialog {

    @Bind(R.id.input_binding_view)
    InputLoginView bindingView;

    @OnClick(value = {R.id.tv_go_to_binding, R.id.iv_binding_phone_dialog_dis})
    void clickView(View view){
        switch (view.getId()){
            case R.id.tv_go_to_binding :
                // The actual binding work happens inside InputLoginView. This dialog closes only
                // through the close icon or an incoming BindingPhoneEvent.
                bindingView.bindingPhone();
                break;
            case R.id.iv_binding_phone_dialog_dis :
                dismiss();
                break;
        }
    }

    public BindingPhoneDialog(FrameActivity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_binding_phone_dialog;
    }

    @Override
    protected void initView() {
        bindingView.setTypeView(InputLoginView.TYPE_SMS_LOGIN);
        ViewBindHelper.findViews(getWindow().getDecorView(), R.id.rl_dialog_binding_phone_root)
                .setBackground(SelectorUtil.getShape(0xFFFFFFFF, DensityUtils.dp2px(4), 0, 0));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This pairs with the single register in onCreate. Both the close icon and the event
        // handler go through this override, so either path unregisters.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindingEvent(BindingPhoneEvent event){
        dismiss();
    }
}
