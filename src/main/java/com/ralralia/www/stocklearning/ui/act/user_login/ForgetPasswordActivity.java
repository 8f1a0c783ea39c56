/*
 * Forget-password screen that puts the shared input view in password mode; one button submits
 * through that view and the other closes the screen. It has no event subscriber, so after a login
 * it is closed by LoginActivity.onLoginEvent through the activity stack.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.welvidor.framework.base.FrameActivity;

/****
 * 忘记密码
 ****/
public class ForgetPasswordActivity extends FrameActivity{

    @Bind(R.id.input_register_view)
    InputLoginView inputView;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_forget_password_layout);
    }

    @Override
    public void initViews() {
        // Uses the same TYPE_PASSWORD view as the change password screen, so both share one form.
        inputView.setTypeView(InputLoginView.TYPE_PASSWORD);
    }

    /***********
     * 点击事件
     **********/
    @OnClick({R.id.btn_forget_password_1,R.id.btn_forget_password_2})
    void clickView(View v){
        switch (v.getId()){
            case R.id.btn_forget_password_1:inputView.loginWithType();break;
            // This only closes the screen; nothing that was entered is submitted.
            case R.id.btn_forget_password_2:finish();break;
        }
    }
}
