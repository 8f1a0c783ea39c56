/*
 * A launch screen. It first asks for storage and phone-state permissions and closes if they are
 * denied. Once they are granted, a boolean preference keyed by the system version decides between
 * a first-run guide and automatic login. The guide shows different buttons for logged-in and
 * logged-out users, and each tap clears the first-run flag. Login success and failure arrive as
 * EventBus events, and both lead to navToMain, which opens MainActivity after a short delay and
 * closes this screen.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.LoginErrorEvent;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.user_login.RegisterActivity;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.ralralia.www.stocklearning.utils.VersionUtils;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.jpush.JpushManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.net.BaseObserver;
import com.welvidor.framework.utils.util.net.DisposableUtils;
import com.welvidor.framework.view.FocusBootView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogoStartActivity extends FrameActivity {
    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_logo);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    public void initViews() {
        clearNotification();
        // Everything else waits on the permission result, so no navigation happens until the user
        // answers.
        requestPermissions();
    }

    /**
     * 获取权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted; any
        // denial shows a toast and closes the app's start screen.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
            if (granted) {
                init();
            } else {
                ToastUtil.showToast(getString(R.string.need_permission));
                finish();
            }
        });
    }

    /**
     * 首次启动显示引导页，否则自动登录
     */
    private void init() {
        // A missing key counts as true, and the key is the system version, so a different version
        // value shows the guide again.
        boolean isFirst = SavePreference.getBooleanDefaultTrue(getApplicationContext(), VersionUtils.getSysVersion());
            if (isFirst) {
                final View viewGuide = View.inflate(this, R.layout.view_boot_guide, null);
                FocusBootView focusBootView = (FocusBootView) viewGuide.findViewById(R.id.focusBootView);
                LinearLayout sGroup = focusBootView.getLlBtn();
                // Logged-in users see only child 1; logged-out users see children 0 and 2.
                if (UserManagerHelper.isLogined()) {
                    sGroup.getChildAt(1).setVisibility(View.VISIBLE);
                    sGroup.getChildAt(0).setVisibility(View.GONE);
                    sGroup.getChildAt(2).setVisibility(View.GONE);
                } else {
                    sGroup.getChildAt(0).setVisibility(View.VISIBLE);
                    sGroup.getChildAt(2).setVisibility(View.VISIBLE);
                    sGroup.getChildAt(1).setVisibility(View.GONE);
                }
                focusBootView.setListener(new FocusBootView.OnItemViewClickerListener() {
                    @Override
                    public void clickView(View v, int index) {
                        // Disabling the tapped view blocks repeat taps while the case runs; it is
                        // re-enabled after the switch.
                        v.setEnabled(false);
                        // Saving false under the version key makes the next launch skip the guide.
                        SavePreference.save(v.getContext(), VersionUtils.getSysVersion(), false);
                        switch (index) {
                            case 0:
                                // MainActivity is started before the login activity, so it sits
                                // underneath and remains once login closes.
                                startAct(MainActivity.class);
                                DataHelper.openDefLoginAct(LogoStartActivity.this);
                                LogoStartActivity.this.finish();
                                break;
                            case 1:
                                // The guide is hidden rather than replaced; the login outcome
                                // later arrives through the event handlers.
                                viewGuide.setVisibility(View.GONE);
                                autoLogin();
                                break;

                            case 2:
                                startAct(MainActivity.class);
                                startAct(RegisterActivity.class);
                                LogoStartActivity.this.finish();
                                break;

                            case 3:
                                // Login state is read again here, at tap time, not when the guide
                                // was built.
                                if (UserManagerHelper.isLogined()) {
                                    autoLogin();
                                } else {
                                    navToMain();
                                }
                                break;
                        }
                        v.setEnabled(true);
                    }
                });
                // Page-change handling is set up before the guide becomes the content view.
                focusBootView.setOnPageChange();
                setContentView(viewGuide);
            } else {
                //非第1次启动程序
                autoLogin();
                // Nine seconds after the login attempt, the main page opens even if no login event
                // has arrived.
                Observable.timer(9, TimeUnit.SECONDS).subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        navToMain();
                    }
                });
        }
    }

    private void autoLogin() {
        if (UserManagerHelper.isLogined()) {
            // The handlers below move on when a LoginEvent or LoginErrorEvent arrives.
            InputLoginView.autoLoginApp();
        } else {
            navToMain();
        }
    }

    /**
     * Called from initViews but currently has no body.
     */
    private void clearNotification() {
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @SuppressLint("CheckResult")
    private void navToMain() {
        //延迟进入主页
        JpushManager.setJpushAlias();
        // The emitted "" is only a trigger; delay runs off the main thread, and observeOn brings
        // startAct and finish back to it.
        Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                startAct(MainActivity.class);
                LogoStartActivity.this.finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        navToMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginErrorEvent(LoginErrorEvent event){
        // Stored user data is cleared before opening the main page, so it starts logged out after
        // a failed auto-login.
        UserManagerHelper.clearUserInfos();
        navToMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions held by DisposableUtils when the screen goes away.
        DisposableUtils.clearDisposable();
        // Pairs with the registration in setRootView.
        EventBus.getDefault().unregister(this);
    }
}
