/*
 * Drives the app's account flows under Robolectric against the test backend server from AppTest:
 * password, SMS-code and WeChat login, rejected form input, password reset, phone binding, logout,
 * and a notification that opens a page. Screens are opened through start, which records each
 * controller so closeScreens can pause, stop and destroy it after the test. startNext follows the
 * Intent an earlier screen launched and asserts its target class first. Replies from the server
 * arrive asynchronously, so checks after a tap go through waitFor, which keeps running the main
 * looper until the app's callbacks have changed the login state read through UserManagerHelper.
 */
package com.ralralia.www.stocklearning;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ralralia.www.stocklearning.bean.event.WechatEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.BannerWebActivity;
import com.ralralia.www.stocklearning.ui.act.LoginMainActivity;
import com.ralralia.www.stocklearning.ui.act.ModifiedDataActivity;
import com.ralralia.www.stocklearning.ui.act.PersonalActivity;
import com.ralralia.www.stocklearning.ui.act.user_login.ForgetPasswordActivity;
import com.ralralia.www.stocklearning.ui.act.user_login.LoginActivity;
import com.ralralia.www.stocklearning.ui.pop.BindingPhoneDialog;
import com.ralralia.www.stocklearning.ui.pop.LoginWxDialog;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.ralralia.www.stocklearning.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welvidor.framework.utils.secarity.AESClientUtil;
import com.welvidor.framework.utils.sp.SavePreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Every controller made by start, in the order the screens were opened, kept so closeScreens
     * can tear each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Entry screen opened by openLoginScreen or the WeChat test, kept so a test can check that a
     * successful login finishes it too.
     */
    private LoginMainActivity main;

    /** Screens left open would stay subscribed to the app's events in later tests. */
    @After
    public void closeScreens() {
        // Runs the work still posted on the main looper before any screen is taken down.
        idle();
        // Clears the WeChat-installed flag that the WeChat test sets, so later tests start with it
        // unset.
        WXAPIFactory.setWXAppInstalled(false);
        for (ActivityController<?> c : started) {
            // A RuntimeException from one controller's lifecycle steps is swallowed, so the
            // remaining controllers are still closed.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's click listeners take no click until the main looper has run (ButterKnife). */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Builds the activity from the intent (null for none), records its controller for
     * closeScreens, and runs the full setup so the screen is resumed and visible before it is
     * returned.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        started.add(c);
        return c.setup().get();
    }

    private <T extends Activity> T startNext(Activity from, Class<T> cls) {
        // Takes the Intent the screen launched, which removes it from the shadow's queue; with
        // none, getComponent throws and the test fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /**
     * The form's edit views are indexed by role: 0 is the phone, 1 the SMS code (see typeSmsCode),
     * 2 the password.
     */
    private static void fill(InputLoginView form, String phone, String password) {
        form.editViews[0].setText(phone);
        form.editViews[2].setText(password);
    }

    /** Asks the stand-in for a code through the form's send button and types it in. */
    private static void typeSmsCode(InputLoginView form, String phone) {
        form.editViews[0].setText(phone);
        click(form.findViewById(R.id.tv_input_login_send_code));
        // The server records the code it sends for each phone, so a non-null value means the
        // send-code request has reached it.
        waitFor(() -> server.lastSmsCode(phone) != null);
        form.editViews[1].setText(server.lastSmsCode(phone));
    }

    private LoginActivity openLoginScreen() {
        // The start screen has no intent; its phone button launches LoginActivity, which startNext
        // then opens.
        main = start(LoginMainActivity.class, null);
        click(main.findViewById(R.id.btn_login_phone));
        return startNext(main, LoginActivity.class);
    }

    @Test
    public void passwordLoginKeepsTheSessionAndClosesTheLoginScreens() throws Exception {
        // Registering logs the new user in, so the session is cleared next: the account stays on
        // the server while the app starts logged out.
        registerThroughApp("13911110001", "secret123");
        UserManagerHelper.clearUserInfos();
        LoginActivity act = openLoginScreen();
        fill(act.findViewById(R.id.input_login_view), "13911110001", "secret123");
        click(act.findViewById(R.id.act_login_btn));
        // The session is checked first and the screen afterwards; both change only after the
        // server's reply has been handled.
        waitFor(UserManagerHelper::isLogined);
        waitFor(act::isFinishing);
        assertTrue(main.isFinishing());
        // The phone number is stored encrypted, so it is decrypted before it is compared with what
        // was typed.
        assertEquals("13911110001", AESClientUtil.Decrypt(UserManagerHelper.getUserPhone()));
    }

    @Test
    public void loginFormChecksToastAndSendNothing() {
        LoginActivity act = openLoginScreen();
        InputLoginView form = act.findViewById(R.id.input_login_view);
        // Each row holds a phone, a password and the toast expected for them: an empty phone, a
        // phone one digit short, an 11-digit phone starting with 12, an empty password, and a
        // 5-character password.
        String[][] cases = {
                {"", "secret123", act.getString(R.string.string_check_phone)},
                {"1391111000", "secret123", act.getString(R.string.string_check_phone_right)},
                {"12911110002", "secret123", act.getString(R.string.string_check_phone_right)},
                {"13911110002", "", act.getString(R.string.string_check_password)},
                {"13911110002", "12345", act.getString(R.string.string_check_password_lendth)},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1]);
            click(act.findViewById(R.id.act_login_btn));
            // The message names the phone and password, so a failure shows which row broke.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        idle();
        // No dialog shown and no user logged in are the signs the test uses that no login request
        // went out.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(UserManagerHelper.isLogined());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheFormStaysOpen() {
        registerThroughApp("13911110003", "secret123");
        UserManagerHelper.clearUserInfos();
        LoginActivity act = openLoginScreen();
        fill(act.findViewById(R.id.input_login_view), "13911110003", "secret124");
        click(act.findViewById(R.id.act_login_btn));
        // The toast text is what the app shows for the server's refusal; it appears only once the
        // reply has arrived, hence the wait.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManagerHelper.isLogined());
        assertFalse(act.isFinishing());
        // The dialog shown during the attempt must be closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void smsCodeLoginKeepsTheSessionWithoutAPassword() {
        LoginActivity act = openLoginScreen();
        // Switching to code login hides the password field, which the next assertion checks.
        click(act.findViewById(R.id.message_login_btn));
        InputLoginView form = act.findViewById(R.id.input_login_view);
        assertEquals(View.GONE, form.editViews[2].getVisibility());
        // No account is registered for this number first; the code alone has to get the login
        // through.
        typeSmsCode(form, "13911110004");
        click(act.findViewById(R.id.act_login_btn));
        waitFor(UserManagerHelper::isLogined);
        waitFor(act::isFinishing);
        // A login by code stores an empty password.
        assertEquals("", UserManagerHelper.getUserPassWord());
    }

    /**
     * Packs a SendAuth response with the given result and code into extras the way a WeChat reply
     * arrives, and starts WXEntryActivity with them; the entry screen must finish as soon as it
     * has passed the result on.
     */
    private void answerFromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    @Test
    public void weChatLoginGoesFromTheEntryScreenToTheLoginDialog() {
        // With the flag set, the WeChat button opens LoginWxDialog, whose login button sends the
        // request answered below.
        WXAPIFactory.setWXAppInstalled(true);
        main = start(LoginMainActivity.class, null);
        click(main.findViewById(R.id.btn_login_wx));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginWxDialog);
        click(dialog.findViewById(R.id.tv_login_wx_dialog_login));

        // A cancelled reply must leave the dialog open and nobody logged in.
        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        idle();
        assertTrue(dialog.isShowing());
        assertFalse(UserManagerHelper.isLogined());

        // A successful reply carries a code; once login completes, that code is what is saved as
        // the union id.
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-13911110005");
        waitFor(UserManagerHelper::isLogined);
        waitFor(main::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals("wx-13911110005",
                SavePreference.getStr(RuntimeEnvironment.getApplication(), MTConst.SaveUserInfo.UNION_ID));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        registerThroughApp("13911110006", "secret123");
        UserManagerHelper.clearUserInfos();
        LoginActivity login = openLoginScreen();
        // The reset screen is launched from the login screen, so startNext reads the intent off
        // that screen.
        click(login.findViewById(R.id.forget_password_btn));
        ForgetPasswordActivity act = startNext(login, ForgetPasswordActivity.class);
        InputLoginView form = act.findViewById(R.id.input_register_view);
        typeSmsCode(form, "13911110006");
        form.editViews[2].setText("newpass456");
        click(act.findViewById(R.id.btn_forget_password_1));
        waitFor(UserManagerHelper::isLogined);
        // The stored password is encrypted and, after the reset, must decrypt to the new one.
        assertEquals("newpass456", AESClientUtil.Decrypt(UserManagerHelper.getUserPassWord()));
        waitFor(login::isFinishing);
        assertTrue(act.isFinishing());
    }

    @Test
    public void bindingAPhoneKeepsItAndClosesTheDialog() {
        // Posts the WeChat login event straight to the form, skipping the entry screens; the
        // resulting account has no phone bound.
        InputLoginView.loginWeChatEvent(new WechatEvent("wx-13911110007"));
        waitFor(UserManagerHelper::isLogined);
        assertFalse(UserManagerHelper.isBindingPhone());
        ModifiedDataActivity act = start(ModifiedDataActivity.class, null);
        // The binding dialog appears only after this tap's request returns, hence the wait on the
        // latest dialog type.
        click(act.findViewById(R.id.item_modified_data_2));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindingPhoneDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();

        typeSmsCode(dialog.findViewById(R.id.input_binding_view), "13911110007");
        click(dialog.findViewById(R.id.tv_go_to_binding));
        waitFor(() -> !dialog.isShowing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound number is read from the user's detail info that the app refreshed after
        // binding.
        assertEquals("13911110007", UserManagerHelper.getInstance().getUserDetailInfo().getMobile());
    }

    @Test
    public void logoutClearsTheSessionAndTheWeChatBinding() {
        InputLoginView.loginWeChatEvent(new WechatEvent("wx-13911110008"));
        waitFor(UserManagerHelper::isLogined);
        assertEquals("wx-13911110008", UserManagerHelper.getUnionId());
        // Marks class 1 as owned so the test can check that logging out also drops the class
        // rights.
        SpendHeper.addAuthClass(1);
        PersonalActivity act = start(PersonalActivity.class, null);
        click(act.findViewById(R.id.logout_btn));
        // No wait here: the tap clears the session, the union id and the class rights before it
        // returns.
        assertFalse(UserManagerHelper.isLogined());
        assertTrue(TextUtils.isEmpty(UserManagerHelper.getUnionId()));
        assertFalse(SpendHeper.isClassAuth(1));
        assertTrue(act.isFinishing());
    }

    @Test
    public void openedPushOfTypeFifteenOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://www.stockcourse.example/h/news?id=3";
        // Sends the opened-notification broadcast only to the app's own package; its extra is JSON
        // with pt 15 and the page address.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"pt\":\"15\",\"page_url\":\"" + url + "\"}"));
        idle();
        // The receiver starts the page from the application context, so the intent is read from
        // the application's shadow rather than from an activity.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BannerWebActivity.class.getName(), page.getComponent().getClassName());
        BannerWebActivity act = start(BannerWebActivity.class, page);
        WebView web = act.findViewById(R.id.webView);
        // The web view of the opened page must have been told to load exactly the address carried
        // by the notification.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
