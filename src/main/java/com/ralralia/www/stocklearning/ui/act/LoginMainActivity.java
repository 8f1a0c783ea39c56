/*
 * A login choice screen. The WeChat and phone buttons hand off to DataHelper. The activity is
 * registered with EventBus from setRootView until onDestroy, so a LoginEvent posted anywhere
 * closes it on the main thread.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;

import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.ui.act.user_login.ForgetPasswordActivity;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.welvidor.framework.base.FrameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginMainActivity extends FrameActivity {
    @OnClick({R.id.btn_login_wx, R.id.btn_login_phone})
    void clickView(View view){
        // One handler serves several buttons, so it branches on the view id.
        switch (view.getId()){
            case R.id.btn_login_wx:
                DataHelper.openWxLogin(this);
                break;
            case R.id.btn_login_phone:
                DataHelper.openLogin(this);
                break;
            case R.id.forget_password_btn:
                startAct(ForgetPasswordActivity.class);
                break;
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_login_main);
        // Registration happens at layout time and is undone in onDestroy; EventBus throws if the
        // same subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {

    }

    /**
     * 登录成功后关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so finish() is called from the UI
        // thread.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later LoginEvents from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
