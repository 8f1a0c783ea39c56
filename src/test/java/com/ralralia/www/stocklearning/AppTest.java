package com.ralralia.www.stocklearning;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.user_login.RegisterActivity;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.ralralia.www.stocklearning.utils.MTConst;

import com.welvidor.framework.utils.util.HRetrofitNetHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * Base of the tests: one backend stand-in for the whole run, the setting that points the app at
 * it, and a wait that runs the main looper while the app's requests go out.
 */
public abstract class AppTest {

    /**
     * Created once and reused by the later test classes of the run.
     */
    protected static BackendServer server;
    /**
     * Set only while useCatalogue's second server is in use. restoreServer puts it back.
     */
    private static BackendServer mainServer;

    /** Runs before Robolectric creates the application of a class's first test. */
    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
        }
        // a test class of another Robolectric sandbox has a server of its own
        System.setProperty(BaseApplication.SERVER_PROPERTY, server.baseUrl());
    }

    @Before
    public void prepareTest() throws ReflectiveOperationException {
        // ButterKnife takes no tap until a runnable it posted has run; Robolectric drops what a
        // test left on the looper, so a test must not inherit that block.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's permission checks let its screens go on.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Until the test ends, the app and registerThroughApp use a second stand-in that serves a copy
     * of the catalogue changed by edit.
     */
    protected static void useCatalogue(Consumer<JSONObject> edit) throws IOException {
        // The path is resolved from the working directory of the test run. OrderedField keeps the
        // file's key order in the copy.
        JSONObject cat = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/catalogue.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        edit.accept(cat);
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), cat.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The first server is kept so restoreServer can return to it.
        mainServer = server;
        server = new BackendServer(0, file);
        server.start();
        // The app's base addresses are switched as well, so its requests reach the new server.
        MTConst.USE_BASE_API = server.baseUrl();
        MTConst.UDS_URL = MTConst.LVD_URL = server.baseUrl() + "/";
    }

    /** Adds to the catalogue list a copy of its first entry under another id. */
    protected static JSONObject copyFirst(JSONObject cat, String list, int id) {
        // The copy is returned so callers can change more of its fields, as the course_id and
        // class_id edits do.
        JSONObject copy = (JSONObject) cat.getJSONArray(list).getJSONObject(0).clone();
        copy.put("id", id);
        cat.getJSONArray(list).add(copy);
        return copy;
    }

    @After
    public void restoreServer() {
        if (mainServer != null) {
            server.stop();
            server = mainServer;
            mainServer = null;
        }
    }

    /**
     * Robolectric destroys no screen at a test's end: the next test gets a new event bus, as a new
     * app process would, so screens left over do not answer its events (a login shown a stray
     * binding dialog).
     */
    @After
    public void newEventBus() throws ReflectiveOperationException {
        // Clearing the static instance makes the next getDefault build a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Registers a user through the app's register screen (the code texted by the stand-in), which
     * logs the user in when the register succeeds.
     */
    public static void registerThroughApp(String phone, String passWord) {
        // the app's static state outlives a test: let the previous test's requests land, then log
        // its user out
        landRequests();
        // The session is cleared only after late requests have landed, so none of them can log the
        // previous user back in.
        UserManagerHelper.clearUserInfos();
        RegisterActivity act = Robolectric.setupActivity(RegisterActivity.class);
        InputLoginView form = act.findViewById(R.id.input_register_view);
        form.editViews[0].setText(phone);
        act.findViewById(R.id.tv_input_login_send_code).performClick();
        waitFor(() -> server.lastSmsCode(phone) != null);
        form.editViews[1].setText(server.lastSmsCode(phone));
        form.editViews[2].setText(passWord);
        act.findViewById(R.id.btn_register_1).performClick();
        waitFor(UserManagerHelper::isLogined);
    }

    /** Lets the requests the app has sent come back and their callbacks run. */
    public static void landRequests() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // runningCallsCount is the number of asynchronous calls still in flight. Zero means every
        // request has ended.
        OkHttpClient client = HRetrofitNetHelper.getInstance(RuntimeEnvironment.getApplication()).mOkHttpClient;
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        try {
            // A short pause lets results from finished calls be posted to the main thread before
            // the last idle runs them.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a fragment of this type among the fragments of the manager and their children. */
    public static <T> T find(FragmentManager fm, Class<T> type) {
        waitFor(() -> search(fm, type) != null);
        return search(fm, type);
    }

    @SuppressWarnings("unchecked")
    private static <T> T search(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Only added fragments are searched further. The first match wins, depth first in list
            // order.
            T found = type.isInstance(f) ? (T) f : f.isAdded() ? search(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap, then the frame ends (ButterKnife ignores a second tap within the same frame). */
    public static void tap(View v) {
        // performClick returns false when no click listener is set.
        if (!v.performClick()) {
            fail("nothing handles the tap");
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Measured on the wall clock because the app's requests run on real threads. A condition
        // already true returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause gives the network threads time to progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in 10 s");
    }
}
