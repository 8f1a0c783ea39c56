/*
 * Change-password screen: it inflates its layout, puts the shared input view in password mode and
 * submits through that view when the button is pressed. It is an event-bus subscriber from
 * setRootView until onDestroy, and a LoginEvent delivered on the main thread closes the screen.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.welvidor.framework.base.FrameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * 修改密码
 ****/
public class ChangePasswordActivity extends FrameActivity{

    @Bind(R.id.input_change_password_view)
    InputLoginView inputView;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_change_password_layout);
        // This registration is undone in onDestroy; without it onLoginEvent would never run and
        // the screen would stay open after success.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        inputView.setTypeView(InputLoginView.TYPE_PASSWORD);
    }

    @OnClick({R.id.btn_change_password})
    void clickView(View v){
        switch (v.getId()){
            case R.id.btn_change_password:inputView.loginWithType();break;
        }
    }

    /**
     * 接受登录消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent mLoginEvent) {
        // The dialog is dismissed before finish so that none is left over the closing screen.
        dismissProgressDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
