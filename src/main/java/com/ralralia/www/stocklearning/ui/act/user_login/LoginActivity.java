/*
 * Login screen built around the shared input view, to which the login actions are handed.
 * clickView switches between two forms by way of mLoginType, opens registration with the typed
 * phone, or opens password recovery. The activity is an event-bus subscriber from setRootView
 * until onDestroy. A LoginEvent closes it together with any open register and forget-password
 * screens. A LoginErrorEvent only hides the progress dialog, and a WechatEvent is passed back to
 * the input view.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.LoginErrorEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.bean.event.WechatEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameActivityStack;
import com.welvidor.framework.utils.secarity.AESClientUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * 登录页面
 ******/
public class LoginActivity extends FrameActivity {

    @Bind(R.id.input_login_view)
    InputLoginView inputView;

    /**
     * 密码登录  短信登录
     */
    private int mLoginType = MIMA_LOGIN;
    /**
     * These are the two values mLoginType alternates between; it starts at MIMA_LOGIN, which pairs
     * with the TYPE_LOGIN form set in initViews.
     */
    private static final int MIMA_LOGIN = 1;
    private static final int DUXIN_LOGIN = 2;

    @OnClick({R.id.message_login_btn, R.id.act_login_btn, R.id.register_btn, R.id.forget_password_btn
            , R.id.wx_login})
    void clickView(View v) {
        switch (v.getId()) {
            case R.id.act_login_btn:
                inputView.loginWithType();
                break;
            case R.id.message_login_btn:
                // The button text, the title and the input form change together. From MIMA_LOGIN
                // the screen moves to DUXIN_LOGIN with TYPE_SMS_LOGIN, and back again with
                // TYPE_LOGIN. v is cast to TextView, so this id must be a TextView in the layout.
                switch (mLoginType) {
                    case MIMA_LOGIN:
                        mLoginType = DUXIN_LOGIN;
                        ((TextView) v).setText("密码登录");
                        setText(R.id.tv_user_login_title, "快捷登录");
                        // TYPE_SMS_LOGIN shows the SMS form and TYPE_LOGIN the password form,
                        // matching the defaults set in initViews.
                        inputView.setTypeView(InputLoginView.TYPE_SMS_LOGIN);
                        break;
                    case DUXIN_LOGIN:
                        mLoginType = MIMA_LOGIN;
                        ((TextView) v).setText("快捷登录");
                        setText(R.id.tv_user_login_title, "密码登录");
                        inputView.setTypeView(InputLoginView.TYPE_LOGIN);
                        break;
                }
                break;
            case R.id.register_btn:
                Bundle mBundle = new Bundle();
                // Index 0 is the field that initViews fills with the saved phone. Its text goes to
                // RegisterActivity under inputPhone, and that screen reads it back in its own
                // initViews.
                mBundle.putString("inputPhone", inputView.editViews[0].getText().toString());
                startAct(RegisterActivity.class, mBundle);
                break;
            case R.id.forget_password_btn:
                startAct(ForgetPasswordActivity.class);
                break;
            case R.id.wx_login:
                inputView.loginWx();
                break;

        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_login_layout);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        inputView.setTypeView(InputLoginView.TYPE_LOGIN);
        // The stored phone is decrypted with AESClientUtil before it is shown. If decryption
        // throws, the trace is printed and the field keeps whatever setTypeView left in it.
        if (EmptyUtils.isNotEmpty(UserManagerHelper.getUserPhone())) {
            try {
                inputView.editViews[0].setText(AESClientUtil.Decrypt(UserManagerHelper.getUserPhone()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent mLoginEvent) {
        dismissProgressDialog();
        // Closing these two through the activity stack means a login finished from the register or
        // forget-password screen leaves none of the login screens open.
        FrameActivityStack.create().finishActivity(RegisterActivity.class);
        FrameActivityStack.create().finishActivity(ForgetPasswordActivity.class);
        finish();
    }

    /**
     * 接受登录失败消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginErrorEvent(LoginErrorEvent mLoginErrorEvent) {
        // Only the dialog is dismissed; the screen stays open so the user can try again.
        dismissProgressDialog();
    }

    /**
     * 接受微信登录消息
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatEvent(WechatEvent mWechatEvent) {
        inputView.loginWeChatEvent(mWechatEvent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in setRootView, so no events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
