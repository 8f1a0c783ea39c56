/*
 * Drives every phone-account form of the app from one view, whose mType picks both the rows shown
 * and what loginWithType submits. Each submit path ends in the shared static login, which parses
 * the reply, stores the session through saveSession and runs afterLogin, or sends any failure to
 * loginFailed. The static entry points loginWeChatEvent and autoLoginApp reuse that path without a
 * view or dialog, which is why act may be null. The constructor selects the password form, and
 * setTypeView changes the form before loginWithType reads the fields it validates.
 */
package com.ralralia.www.stocklearning.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.LoginBean;
import com.ralralia.www.stocklearning.bean.event.BindingPhoneEvent;
import com.ralralia.www.stocklearning.bean.event.LoginErrorEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.bean.event.WechatEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.bean.LoginWxBean;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.api.UserApi;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EditCheckHelper;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.base.RetrofitCallBack;
import com.welvidor.framework.db.entity.UserDetailBean;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.secarity.AESClientUtil;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.FastJSONParser;
import com.welvidor.framework.utils.util.HRetrofitNetHelper;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shared account form: password login (type 0), SMS-code login or phone binding (type 1),
 * register (type 2) and forgotten or changed password (type 3). It checks the input, sends the
 * request, keeps the session where UserManagerHelper reads it, and posts LoginEvent(0) on a login
 * or LoginErrorEvent on a failure; binding posts BindingPhoneEvent.
 */
public class InputLoginView extends LinearLayout {
    /**
     * Values for setTypeView. They also pick the branch of loginWithType, where register and
     * password reset share one branch.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_SMS_LOGIN = 1;
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_PASSWORD = 3;

    /**
     * Action sent in the body of both WeChat logins, the one with an auth code and the automatic
     * one with a union id.
     */
    private static final String WX_LOGIN_ACTION = "/user/wechat_login";

    /**
     * [0] phone, [1] SMS code, [2] password (the new one for type 3).
     */
    public EditText[] editViews;
    private View mCodeLayout;
    private TextView mTvSendCode;
    /**
     * Null until the first code is sent. onDetachedFromWindow cancels it so its ticks stop
     * updating a removed view.
     */
    private CountDownTimer mCodeTimer;
    /**
     * Set only by setTypeView, and read when the form is submitted.
     */
    private int mType;

    public InputLoginView(Context context) {
        this(context, null);
    }

    public InputLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_input_login, this);
        // The order must match the index comment on editViews, because getInput and the checks
        // address the rows by position.
        editViews = new EditText[]{
                (EditText) findViewById(R.id.et_input_login_phone),
                (EditText) findViewById(R.id.et_input_login_code),
                (EditText) findViewById(R.id.et_input_login_password)};
        mCodeLayout = findViewById(R.id.ll_input_login_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_input_login_send_code);
        mTvSendCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        // Starts on the password form, so mType and the visible rows agree before any caller picks
        // a type.
        setTypeView(TYPE_LOGIN);
    }

    /**
     * Shows the rows of the form type: 0 phone and password, 1 phone and SMS code, 2 and 3 phone,
     * SMS code and a new password.
     */
    public void setTypeView(int type) {
        mType = type;
        mCodeLayout.setVisibility(type == TYPE_LOGIN ? GONE : VISIBLE);
        // The field is only hidden: it keeps any earlier text, but type 1 never reads it.
        editViews[2].setVisibility(type == TYPE_SMS_LOGIN ? GONE : VISIBLE);
        editViews[2].setHint(type == TYPE_LOGIN ? "请输入密码"
                : type == TYPE_REGISTER ? "请设置6-20位密码" : "请设置6-20位新密码");
    }

    /**
     * Submits the form of the current type. Register and password reset log in with the new
     * password once they succeed.
     */
    public void loginWithType() {
        // Inputs are read once and trimmed. The final copies are what the async callbacks use,
        // even if the user edits the form in the meantime.
        final String phone = getInput(0);
        final String code = getInput(1);
        final String passWord = getInput(2);
        // act is never null on these paths, so each one dismisses its dialog inside login or
        // inside the callback below.
        final FrameActivity act = ContextHelper.getRequiredActivity(getContext());
        switch (mType) {
            case TYPE_LOGIN:
                // The checks run left to right and stop at the first failure, so at most one toast
                // appears.
                if (EditCheckHelper.checkInputPhoneToast(editViews[0])
                        && EditCheckHelper.checkInputPasswordToast(editViews[2])) {
                    act.showProDialog("登录中...");
                    passWordLogin(phone, passWord, act);
                }
                break;
            case TYPE_SMS_LOGIN:
                if (EditCheckHelper.checkInputPhoneToast(editViews[0])
                        && EditCheckHelper.checkInputAuthCodeToast(editViews[1])) {
                    act.showProDialog("登录中...");
                    // An SMS login passes no password, so saveSession removes any stored one, and
                    // the next autoLoginApp falls back to the token check.
                    login(getUserApi().getLoginDuanxin(createBody(
                            MapParamsHelper.getLoginDuanxin("/user/checkin_by_code", phone, code))),
                            phone, null, false, act);
                }
                break;
            case TYPE_REGISTER:
            case TYPE_PASSWORD:
                if (EditCheckHelper.checkInputPhoneToast(editViews[0])
                        && EditCheckHelper.checkInputAuthCodeToast(editViews[1])
                        && EditCheckHelper.checkInputPasswordToast(editViews[2])) {
                    // Captured as a final local so the callback still knows which request it
                    // answers, even if mType changes before the reply.
                    final boolean isRegister = mType == TYPE_REGISTER;
                    act.showProDialog(isRegister ? "注册中..." : "提交中...");
                    Observable<BaseResp<String>> obs = isRegister
                            ? getUserApi().getFastRegister(createBody(
                            MapParamsHelper.getRegisterMap("/user/user_register", phone, passWord, code)))
                            : getUserApi().findPassword(createBody(
                            MapParamsHelper.findPassword("/user/find_passwd", phone, passWord, code)));
                    // On success the dialog stays open. The follow-up passWordLogin with the same
                    // phone and password dismisses it when that login ends.
                    NetHelper.doObservable(obs, new RetrofitCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtil.showToast(isRegister ? "注册成功" : "密码修改成功");
                            passWordLogin(phone, passWord, act);
                        }

                        @Override
                        public void onFailure(String msg) {
                            act.dismissProgressDialog();
                            // It also posts LoginErrorEvent, so a failed register or reset is
                            // reported like a failed login.
                            loginFailed(msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Binds the phone and SMS code typed in the form to the logged-in account.
     */
    public void bindingPhone() {
        // Only the phone and code are checked; the password row plays no part in binding.
        if (!EditCheckHelper.checkInputPhoneToast(editViews[0])
                || !EditCheckHelper.checkInputAuthCodeToast(editViews[1])) {
            return;
        }
        final String phone = getInput(0);
        final FrameActivity act = ContextHelper.getRequiredActivity(getContext());
        act.showProDialog("绑定中...");
        // The request carries the stored token, so it binds the phone to the account already
        // logged in.
        NetHelper.doObservable(getUserApi().bindUserPhone(createBody(
                MapParamsHelper.bindUserPhone(phone, getInput(1))), UserManagerHelper.getUserToken()),
                new RetrofitCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        act.dismissProgressDialog();
                        // The cached detail is patched locally with the new mobile and stored
                        // again instead of fetched anew.
                        UserDetailBean bean = UserManagerHelper.getInstance().getUserDetailInfo();
                        bean.setMobile(phone);
                        UserManagerHelper.getInstance().updateUserDetailInfo(bean);
                        ToastUtil.showToast("绑定成功");
                        EventBus.getDefault().post(new BindingPhoneEvent());
                    }

                    @Override
                    public void onFailure(String msg) {
                        act.dismissProgressDialog();
                        // An empty message gives no toast, and unlike loginFailed no
                        // LoginErrorEvent is posted.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Asks WeChat for an auth code; it comes back as a WechatEvent (see loginWeChatEvent).
     */
    public void loginWx() {
        IWXAPI api = WXAPIFactory.createWXAPI(FrameApplication.getFrameContext(), MTConst.LoginParams.WX_APP_ID, false);
        // With no WeChat app installed, nothing is sent and only a toast shows.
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
     * Logs in with the WeChat auth code of the event.
     */
    public static void loginWeChatEvent(WechatEvent event) {
        // isWx true makes the reply parse as LoginWxBean, so saveSession stores its union id. The
        // null password removes any stored one, and the null phone leaves the stored phone as it
        // was.
        login(getUserApi().loginWx(createBody(MapParamsHelper.getLoginWx(WX_LOGIN_ACTION, event.code))),
                null, null, true, null);
    }

    /**
     * Logs in again at start with what the last login kept: the WeChat union id, or the phone and
     * password. After an SMS login neither is kept, and the stored token is checked instead.
     */
    public static void autoLoginApp() {
        Context ctx = FrameApplication.getFrameContext();
        String unionId = SavePreference.getStr(ctx, MTConst.SaveUserInfo.UNION_ID);
        // A stored union id takes priority and returns before the phone and password are read.
        if (!TextUtils.isEmpty(unionId)) {
            login(getUserApi().loginWx(createBody(MapParamsHelper.getAutoLoginWx(WX_LOGIN_ACTION, unionId))),
                    null, null, true, null);
            return;
        }
        String phone = null;
        String passWord = null;
        try {
            // Decryption runs only when both stored values exist. If it throws, passWord stays
            // null, which sends the flow to the token check below.
            if (!TextUtils.isEmpty(UserManagerHelper.getUserPhone()) && !TextUtils.isEmpty(UserManagerHelper.getUserPassWord())) {
                phone = AESClientUtil.Decrypt(UserManagerHelper.getUserPhone());
                passWord = AESClientUtil.Decrypt(UserManagerHelper.getUserPassWord());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(passWord)) {
            // act is null here, so nothing is dismissed, and the outcome is seen only through
            // LoginEvent or LoginErrorEvent.
            passWordLogin(phone, passWord, null);
        } else {
            // Token check: a valid stored token counts as a login, and afterLogin runs directly,
            // with no new session saved.
            NetHelper.doObservable(getUserApi().getUserInfo(createBody(MapParamsHelper.getUserInfos()),
                    UserManagerHelper.getUserToken()), new RetrofitCallBack() {
                @Override
                public void onSuccess(String result) {
                    afterLogin();
                }

                @Override
                public void onFailure(String msg) {
                    loginFailed(msg);
                }
            });
        }
    }

    /**
     * Shared by the password form, register, password reset and auto-login. The phone and password
     * given here are what saveSession stores encrypted.
     */
    private static void passWordLogin(String phone, String passWord, FrameActivity act) {
        login(getUserApi().getLogin(createBody(MapParamsHelper.getLogin(phone, passWord))),
                phone, passWord, false, act);
    }

    /**
     * Sends a login request. A reply with a token starts the session; phone and passWord are kept
     * when given (passWord is dropped otherwise), and a WeChat login keeps the union id of its
     * reply. act, when given, has its progress dialog dismissed.
     */
    private static void login(Observable<BaseResp<String>> obs, final String phone, final String passWord,
                              final boolean isWx, final FrameActivity act) {
        NetHelper.doObservable(obs, new RetrofitCallBack() {
            @Override
            public void onSuccess(String result) {
                LoginBean loginBean = null;
                try {
                    // The bean class depends on isWx, and saveSession later tells the two kinds
                    // apart with instanceof.
                    loginBean = FastJSONParser.getBean(result, isWx ? LoginWxBean.class : LoginBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure and a reply without a token both go through onFailure, so they
                // dismiss the dialog and post LoginErrorEvent just like a network error.
                if (loginBean == null || TextUtils.isEmpty(loginBean.getToken())) {
                    onFailure("登录失败");
                    return;
                }
                // act is null for the static entry points.
                if (act != null) {
                    act.dismissProgressDialog();
                }
                // saveSession runs first, so the user detail is already updated when afterLogin
                // posts LoginEvent(0).
                saveSession(result, loginBean, phone, passWord);
                afterLogin();
            }

            @Override
            public void onFailure(String msg) {
                if (act != null) {
                    act.dismissProgressDialog();
                }
                loginFailed(msg);
            }
        });
    }

    private static void saveSession(String result, LoginBean loginBean, String phone, String passWord) {
        Context ctx = FrameApplication.getFrameContext();
        loginBean.saveSession();
        try {
            // A null phone keeps the phone stored before. A null password removes the stored one,
            // so auto-login retries only logins that had a password.
            if (phone != null) {
                UserManagerHelper.saveUserPhone(AESClientUtil.Encrypt(phone));
            }
            if (passWord != null) {
                SavePreference.save(ctx, MTConst.SaveUserInfo.PHONE_PSD, AESClientUtil.Encrypt(passWord));
            } else {
                SavePreference.remove(ctx, MTConst.SaveUserInfo.PHONE_PSD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a WeChat login keeps a union id; any other login removes it, so the next
        // autoLoginApp skips the WeChat branch.
        if (loginBean instanceof LoginWxBean) {
            LoginWxBean wxBean = (LoginWxBean) loginBean;
            SavePreference.save(ctx, MTConst.SaveUserInfo.UNION_ID, wxBean.getUnion_id());
            UserManagerHelper.setUnionId(wxBean.getUnion_id());
        } else {
            SavePreference.remove(ctx, MTConst.SaveUserInfo.UNION_ID);
        }
        // The same reply body is parsed a second time, as UserDetailBean, and cached.
        UserDetailBean bean = FastJSONParser.getBean(result, UserDetailBean.class);
        UserManagerHelper.getInstance().updateUserDetailInfo(bean);
    }

    /**
     * Reloads what depends on the user, then tells the app the login is done.
     */
    private static void afterLogin() {
        UserManagerHelper.refreshUserDetailInfo(FrameApplication.getFrameContext());
        UserManagerHelper.getInstance().getRiskInfo();
        UserManagerHelper.getInstance().getAppointmentData();
        UserFollowHelper.refreshUserFollow();
        DataHelper.doStatisticsClickLoginEvent();
        // Posted last, after every reload call above has returned.
        EventBus.getDefault().post(new LoginEvent(0));
    }

    /**
     * Every failed login ends here, so LoginErrorEvent fires even when there is no message to
     * show.
     */
    private static void loginFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        EventBus.getDefault().post(new LoginErrorEvent());
    }

    /**
     * Sends the SMS code to the typed phone; the button waits 60 s before it can send again.
     */
    private void sendCode() {
        if (!EditCheckHelper.checkInputPhoneToast(editViews[0])) {
            return;
        }
        // Disabled while the request runs, so repeated taps send no further codes. Every failure
        // path below enables it again.
        mTvSendCode.setEnabled(false);
        Call<BaseResp<String>> call = getUserApi().getFastRegisterCode(createBody(
                MapParamsHelper.getSendCode("/user/send_code", getInput(0))));
        call.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                BaseResp<String> resp = response.body();
                // Only a body whose code equals "8200" counts as sent. A null body or any other
                // code shows the server message, or a fallback text when there is none.
                if (resp != null && "8200".equals(resp.getCode())) {
                    ToastUtil.showToast("验证码已发送");
                    startCodeTimer();
                } else {
                    ToastUtil.showToast(resp == null || TextUtils.isEmpty(resp.getMsg()) ? "验证码发送失败" : resp.getMsg());
                    mTvSendCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResp<String>> call, Throwable t) {
                ToastUtil.showToast("验证码发送失败");
                mTvSendCode.setEnabled(true);
            }
        });
    }

    private void startCodeTimer() {
        // Counts down 60 s in 1 s ticks. The label truncates, so 45 300 ms left shows 45s.
        mCodeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("获取验证码");
                mTvSendCode.setEnabled(true);
            }
        };
        mCodeTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when no code was ever sent. Cancelling stops the ticks from updating a detached
        // view.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
    }

    private String getInput(int index) {
        // Trimmed values are what gets sent. The checks in loginWithType read the EditText itself.
        return editViews[index].getText().toString().trim();
    }

    private static UserApi getUserApi() {
        // Built on each call against the UDS_URL base, which every request of this view uses.
        return HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext())
                .getSpeUrlService(MTConst.UDS_URL, UserApi.class);
    }

    private static RequestBody createBody(Map<String, Object> map) {
        // Every request body is sent as JSON built from the parameter map.
        return HRetrofitNetHelper.createReqJsonBody(map);
    }
}
