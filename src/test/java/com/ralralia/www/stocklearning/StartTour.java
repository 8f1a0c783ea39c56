/*
 * Walks a first launch under Robolectric's native graphics. It registers an account, lets the logo
 * screen ask for two permissions and grants them, then taps the second child of the guide's button
 * row to reach MainActivity. It then opens each of MainActivity's four tabs in turn. Each step
 * waits on a condition before shot() takes its picture; for the tabs, shows() supplies that
 * condition by searching the visible views for an expected text.
 */
package com.ralralia.www.stocklearning;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.ralralia.www.stocklearning.ui.act.LogoStartActivity;
import com.ralralia.www.stocklearning.ui.act.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvidor.framework.view.FocusBootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start as a person goes through it, with a PNG of each screen under target/start-tour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class StartTour extends AppTest {

    @Test
    public void guideEnterOpensMainWhoseFourTabsShowServerContent() throws IOException {
        registerThroughApp("13944440001", "secret123");
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // Denied before the activity is set up, so the logo screen finds them missing; they are
        // granted only later, as the reply to its request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        LogoStartActivity start = Robolectric.setupActivity(LogoStartActivity.class);
        // the person taps "allow" (42 is the request code of the RxPermissions stand-in)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric shows no permission dialog, so the reply goes straight to the RxPermissions
        // fragment; the results array matches asked entry by entry.
        start.getFragmentManager().findFragmentByTag(RxPermissions.TAG).onRequestPermissionsResult(42, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> start.findViewById(R.id.focusBootView) != null);
        FocusBootView guide = start.findViewById(R.id.focusBootView);
        ((ViewPager) guide.findViewById(R.id.vp_focus_boot)).setCurrentItem(2, false);
        shot(start, "0-guide");
        guide.getLlBtn().getChildAt(1).performClick();
        waitFor(start::isFinishing);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from that same intent, so MainActivity sees whatever extras the logo screen put in
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.ll_main_page1, R.id.ll_main_page2, R.id.ll_main_page3, R.id.ll_main_page4};
        String[] names = {"information", "home", "teacher-circle", "me"};
        String[] texts = {"两市成交额回升", "股票入门班", "王老师", "用户0001"};
        // tabs, names and texts are parallel: index 1 taps ll_main_page2, waits for 股票入门班 and
        // saves 2-home.png.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            String text = texts[i];
            waitFor(() -> shows(main.findViewById(R.id.framelayout), text));
            shot(main, (i + 1) + "-" + names[i]);
        }
    }

    /**
     * Depth first, stopping at the first match. A view that is not VISIBLE hides its whole
     * subtree, because that check comes before the descent. A TextView matches when its text
     * contains the wanted one, so a longer label also counts.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void shot(Activity act, String name) throws IOException {
        View root = act.getWindow().getDecorView();
        // the phone's status bar, which Robolectric leaves out
        int bar = act.getResources().getDimensionPixelSize(act.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Views that apply insets then pad their top by the bar height, as on a device.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, bar, 0, 0)).build());
        // 480x800 pixels is the configured 320x533dp at hdpi's scale of 1.5 (533 x 1.5 = 799.5).
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The second pass draws over the first, so anything the first layout or draw sets off is
        // in the saved image.
        for (int frame = 0; frame < 2; frame++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.draw(new Canvas(bitmap));
        }
        File file = new File("target/start-tour/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
