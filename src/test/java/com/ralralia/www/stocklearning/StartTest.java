/*
 * Robolectric tests for the launch screen, LogoStartActivity, covering the first-run guide,
 * automatic login on a later start, refused permissions and an expired session. The later-start
 * tests register an account, store false under the key from VersionUtils.getSysVersion(), and
 * alter the stored token or password to choose which login path runs. Each test waits for its
 * outcome: the guide shown, or the screen finishing after starting Main or showing the permission
 * toast.
 */
package com.ralralia.www.stocklearning;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.LogoStartActivity;
import com.ralralia.www.stocklearning.ui.act.MainActivity;
import com.ralralia.www.stocklearning.ui.act.user_login.RegisterActivity;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.VersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.view.FocusBootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideWhoseRegisterButtonOpensMainAndRegister() {
        LogoStartActivity act = Robolectric.setupActivity(LogoStartActivity.class);
        waitFor(() -> act.findViewById(R.id.focusBootView) != null);
        FocusBootView guide = act.findViewById(R.id.focusBootView);
        LinearLayout buttons = guide.getLlBtn();
        // On first start the guide shows its first and third buttons and hides the second.
        assertEquals(View.VISIBLE, buttons.getChildAt(0).getVisibility());
        assertEquals(View.GONE, buttons.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, buttons.getChildAt(2).getVisibility());

        // The third button starts both Main and Register and finishes the launch screen.
        buttons.getChildAt(2).performClick();
        ShadowActivity shadow = shadowOf(act);
        // the latest start comes first
        assertEquals(RegisterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void laterStartLogsInWithTheStoredSessionAndOpensMain() {
        registerThroughApp("13800000001", "secret123");
        // A token the server will not accept replaces the real one; the final assertion shows that
        // the start logged in again and stored a new token.
        UserManagerHelper.setUserToken("stale-token");
        // Stores false under the key built from the system version before launching; every test
        // that expects the launch to go straight to Main sets it.
        SavePreference.save(RuntimeEnvironment.getApplication(), VersionUtils.getSysVersion(), false);

        LogoStartActivity act = Robolectric.setupActivity(LogoStartActivity.class);
        ShadowActivity shadow = shadowOf(act);
        waitFor(act::isFinishing);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManagerHelper.isLogined());
        assertFalse("stale-token".equals(UserManagerHelper.getUserToken()));
    }

    @Test
    public void refusedPermissionsEndTheStart() {
        // With the phone-state permission denied, RxPermissions adds its request fragment, found
        // below by its tag, and the test answers that request by calling the fragment directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LogoStartActivity act = Robolectric.setupActivity(LogoStartActivity.class);
        android.app.Fragment asker = act.getFragmentManager().findFragmentByTag(RxPermissions.TAG);
        assertNotNull(asker);
        // the person answers "deny" (42 is the request code of the RxPermissions stand-in)
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal ends the start: the screen finishes and shows the need-permission toast.
        waitFor(act::isFinishing);
        assertEquals(act.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoLoginWithAnExpiredSessionLogsOutAndOpensMain() {
        registerThroughApp("13800000002", "secret123");
        // a session without a stored password (as after an SMS login) whose token the server no
        // longer knows
        SavePreference.remove(RuntimeEnvironment.getApplication(), MTConst.SaveUserInfo.PHONE_PSD);
        // Without a stored password the start has no credentials to log in with again, so the
        // server's refusal of this token leaves the user logged out, yet Main still opens.
        UserManagerHelper.setUserToken("expired-token");
        SavePreference.save(RuntimeEnvironment.getApplication(), VersionUtils.getSysVersion(), false);

        LogoStartActivity act = Robolectric.setupActivity(LogoStartActivity.class);
        waitFor(act::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManagerHelper.isLogined());
    }
}
