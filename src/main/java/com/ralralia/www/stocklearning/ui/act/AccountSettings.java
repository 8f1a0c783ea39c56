/*
 * Account settings screen that shows whether a phone number and a WeChat account are bound, with
 * an entry to bind each and a logout button. initViews reads the requested panel type from the
 * intent and fills both rows from UserManagerHelper. After layout it may swap the row list for a
 * fragment container. Tapping the WeChat row sends a WeChat auth request. The returned code
 * arrives as a WechatEvent over EventBus and is posted to the bind endpoint; on success showLayout
 * refreshes the rows.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.bean.event.WechatEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.pop.ExitPopup;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.api.UserApi;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.HRetrofitNetHelper;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.net.BaseObserver;
import com.welvidor.framework.utils.util.net.ExceptionHandle;
import com.welvidor.framework.view.TitleHeaderView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSettings extends FrameActivity implements View.OnClickListener {
    @Bind(R.id.set_header)
    TitleHeaderView set_header;
    @Bind(R.id.phone_set)
    RelativeLayout phone_set;
    @Bind(R.id.wx_set)
    RelativeLayout wx_set;
    @Bind(R.id.exit_btn)
    Button exitBtn;
    private RelativeLayout relativeLayout;
    private FrameLayout frameLayout;
    private TextView phoneHint, phoneNum, wxHint, wxNum;
    private LinearLayout phoneNext, wxNext;
    private IWXAPI api;
    /**
     * WX and PHONE are the values of the PHONE_TYPE extra; they pick which setting panel initViews
     * opens after layout.
     */
    public static final int WX = 1;//微信
    public static final int PHONE = 2;//手机号码
    public static final String PHONE_TYPE = "phone_type";
    /**
     * -1 means no panel was requested. It stays -1 when the intent has no extras or no PHONE_TYPE
     * key, and then the posted switch matches no case.
     */
    private int mType = -1;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_zhanghaoset_layout);
        // Registration lets onWechatEvent receive the auth code. It is paired with the unregister
        // in onDestroy, since EventBus otherwise keeps a reference to the finished activity.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initViews() {
        super.initViews();
        // Must run before the posted runnable below, which reads mType.
        initIntent();
        set_header.setTitleText("账号设置");
        set_header.setCustomClickListener(R.id.iv_title_header_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        exitBtn.setOnClickListener(this);
        // Assigns frameLayout and relativeLayout, so it must come before the post call and before
        // either show method runs.
        initAllRl();
        fragments = new Fragment[0];
        // The runnable runs later on the main thread, after initViews and the rest of the creation
        // pass, so the panel switch happens once the layout exists.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                switch (mType) {
                    case WX:
                        showWXSetting();
                        break;
                    case PHONE:
                        showPhoneSetting();
                        break;
                }
            }
        });


    }

    /**
     * Both rows reuse the child ids title_hint, nick_name and set_next, so each lookup is scoped
     * to its own row rather than to the activity.
     */
    private void initAllRl() {
        relativeLayout = (RelativeLayout) findViewById(R.id.linear);
        frameLayout = (FrameLayout) findViewById(R.id.register_framelayout);
        wxHint = (TextView) wx_set.findViewById(R.id.title_hint);
        wxHint.setText("微信号码绑定");
        wxNum = (TextView) wx_set.findViewById(R.id.nick_name);
        wxNext = (LinearLayout) wx_set.findViewById(R.id.set_next);
        wxNext.setOnClickListener(this);
        // WeChat counts as bound when a union id is stored. The status text then shows, and
        // set_next is hidden so the row can no longer start a bind.
        String wxNick = "";
        if(!TextUtils.isEmpty(UserManagerHelper.getUnionId())){
            wxNick = "已绑定";
        }
        if (!TextUtils.isEmpty(wxNick)) {
            wxNum.setText(wxNick);
            wxNum.setVisibility(View.VISIBLE);
            wxNext.setVisibility(View.GONE);
        }
        phone_set.setVisibility(View.VISIBLE);
        phoneHint = (TextView) phone_set.findViewById(R.id.title_hint);
        phoneNum = (TextView) phone_set.findViewById(R.id.nick_name);
        phoneNext = (LinearLayout) phone_set.findViewById(R.id.set_next);
        phoneNext.setOnClickListener(this);
        // getUserDetailInfo() is dereferenced directly, so user detail info must already be loaded
        // when this screen opens.
        String phoneNick = UserManagerHelper.getInstance().getUserDetailInfo().getMobile();
        if (!TextUtils.isEmpty(phoneNick)) {
            phoneNum.setText(phoneNick);
            phoneNum.setVisibility(View.VISIBLE);
            phoneNext.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the first logout tap and reused on later taps.
     */
    ExitPopup exitPopup;

    @Override
    public void onClick(View v) {

        if (v == phoneNext) {//手机号码
            showPhoneSetting();

        } else if (v == wxNext) {//微信设置
            registerWxUser();

        } else if (v == exitBtn) {//退出登录
            if (exitPopup == null) {
                exitPopup = new ExitPopup(this);
            }
            // The listener is replaced on each tap. Only position 2 acts: it clears the stored
            // user data, posts LoginEvent(4) and closes the screen. Other positions do nothing
            // here.
            exitPopup.setOnPupClicListener(new BasePopu.OnPupClickListener() {
                @Override
                public void onPupClick(int position) {
                    if (position == 2) {
                        UserManagerHelper.clearUserInfos();
                        EventBus.getDefault().post(new LoginEvent(4));
                        AccountSettings.this.finish();
                    }

                }
            });
            exitPopup.showLocation(Gravity.CENTER);

        }

    }

    /**
     * Re-reads the bind state and returns from the panel to the row list. It only ever hides the
     * entry arrows, so a row shown as bound stays bound for the life of the screen.
     */
    public void showLayout() {
        String phoneNick = UserManagerHelper.getInstance().getUserDetailInfo().getMobile();
        if (!TextUtils.isEmpty(phoneNick)) {
            phoneNum.setText(phoneNick);
            phoneNum.setVisibility(View.VISIBLE);
            phoneNext.setVisibility(View.GONE);
        }
        String wxNick = "";
        if(!TextUtils.isEmpty(UserManagerHelper.getUnionId())){
            wxNick = "已绑定";
        }
        if (!TextUtils.isEmpty(wxNick)) {
            wxNum.setText(wxNick);
            wxNum.setVisibility(View.VISIBLE);
            wxNext.setVisibility(View.GONE);
        }
        frameLayout.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * getExtras returns null when the activity was started without extras. In that case mType
     * keeps -1.
     */
    public void initIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mType = bundle.getInt(PHONE_TYPE, -1);
        }
    }

    private Fragment[] fragments;

    /**
     * Replaces the row list with the fragment container. The isAdded check stops a repeated call
     * from adding the same fragment instance again, which FragmentManager rejects.
     */
    private void showPhoneSetting() {
        frameLayout.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        if (!fragments[0].isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.register_framelayout, fragments[0], "FragmentSettingPhone").show(fragments[0]).commit();

        }
    }

    /**
     * Same as showPhoneSetting, but for the second slot and tagged FragmentSettingWx.
     */
    private void showWXSetting() {
        frameLayout.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        if (!fragments[1].isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.register_framelayout, fragments[1], "FragmentSettingWx").show(fragments[1]).commit();

        }
    }

    /**
     * Creates a new WeChat API handle on each call and sends an auth request with the userinfo
     * scope. No result comes back here; onWechatEvent handles the WechatEvent that carries the
     * code. Without the WeChat app installed, only a toast is shown.
     */
    public void registerWxUser() {
        api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), "YOUR_WECHAT_APP_ID", false);
        if (api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);

        } else {
            ToastUtil.showToast("请先安装微信客户端");
        }
    }

    /**
     * MAIN thread mode runs the toast and the request setup on the UI thread. The bind request
     * carries the event code and the user token, runs on the io scheduler and delivers results on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatEvent(final WechatEvent event) {
        ToastUtil.showToast("code = " + event.code);

        Observable<BaseResp<String>> obs = HRetrofitNetHelper.getInstance(BaseApplication.getAppContext()).getSpeUrlService(MTConst.UDS_URL, UserApi.class).bindUserWechat(HRetrofitNetHelper.createReqJsonBody(MapParamsHelper.bindUserWechat(event.code)), UserManagerHelper.getUserToken());
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResp<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onNext(BaseResp<String> stringBaseResp) {
                // "8200" is the only result treated as success. Storing the event code as the
                // union id makes showLayout see a non-empty id and mark WeChat as bound; the user
                // detail info is then refreshed. onError and onComplete are empty, so a failed
                // request leaves the screen unchanged and shows no message.
                if ("8200".equals(stringBaseResp.getCode())) {
                    ToastUtil.showToast("授权成功");
                    UserManagerHelper.setUnionId(event.code);
                    showLayout();
                    UserManagerHelper.refreshUserDetailInfo(AccountSettings.this);
                } else {
                    ToastUtil.showToast(stringBaseResp.getMsg());
                }
            }
        });

    }

}
