/*
 * Presents a WeChat login prompt: tapping either login view sends a WeChat authorization request,
 * and the close view dismisses the dialog. The dialog listens on the default EventBus between
 * onCreate and dismiss. It turns the WechatEvent that follows authorization into a login call, and
 * it closes itself when a login success or error event arrives.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.LoginErrorEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.bean.event.WechatEvent;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginWxDialog extends FrameDialog {
    private IWXAPI api;

    /**
     * Creates the WeChat API object on each call and sends an authorization request for the
     * user-info scope; the result comes back later as a WechatEvent. When the WeChat app is not
     * installed, only a toast is shown.
     */
    public void loginWx() {
        api = WXAPIFactory.createWXAPI(FrameApplication.getFrameContext(), "YOUR_WECHAT_APP_ID", false);
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } else {
            ToastUtil.showToast("请先安装微信客户端");
        }
    }

    /**
     * Both login views start the same flow, and the third view closes the dialog.
     */
    @OnClick({R.id.iv_login_wx_dialog_login, R.id.tv_login_wx_dialog_login, R.id.iv_login_wx_dialog_dis})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_login_wx_dialog_login:
            case R.id.tv_login_wx_dialog_login:
                loginWx();
                break;
            case R.id.iv_login_wx_dialog_dis:
                dismiss();
                break;
        }
    }

    public LoginWxDialog(FrameActivity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in dismiss, so the subscriber methods below
        // only receive events while the dialog is open.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getViewIds() {
        return R.layout.layout_login_wx_dialog;
    }

    @Override
    protected void initView() {
        View relativeLayout = ViewBindHelper.findViews(getWindow().getDecorView(), R.id.rl_dialog_login_wx_root);
        // Gives the root a white background with 4 dp corners, converted to pixels.
        relativeLayout.setBackground(SelectorUtil.getShape(Color.WHITE, DensityUtils.dp2px(4.0F), 0, 0));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Main-thread delivery is needed because these handlers touch the progress dialog and this
     * dialog. A WechatEvent shows a progress dialog and starts the server login through
     * InputLoginView, whose outcome arrives as a LoginEvent or a LoginErrorEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onWechatEvent(WechatEvent event) {
        mActivity.showProDialog("登录中...");
        InputLoginView.loginWeChatEvent(event);
    }

    /**
     * Success and error are handled the same way: hide the progress dialog and close, which also
     * unregisters this dialog from the EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        mActivity.dismissProgressDialog();
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginErrorEvent(LoginErrorEvent event) {
        mActivity.dismissProgressDialog();
        dismiss();
    }
}
