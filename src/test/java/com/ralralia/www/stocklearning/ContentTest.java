/*
 * Robolectric tests that drive the app's real screens against the backend that the AppTest base
 * class shares, and poll with waitFor until asynchronous replies show up in views. Tests about
 * late replies start and close screens inside a synchronized(server) block, then call landRequests
 * to let the held replies through, and check that nothing was filled in or shown afterwards. Some
 * tests change the server's catalogue with useCatalogue or start a second BackendServer. Static
 * settings such as MTConst.USE_BASE_API are swapped in place. The helpers count adapter data, read
 * a news item's count back from the server, and search the server's logs.
 */
package com.ralralia.www.stocklearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.ArticleDetailActivity;
import com.ralralia.www.stocklearning.ui.act.FreeVideoH5Activity;
import com.ralralia.www.stocklearning.ui.act.MainActivity;
import com.ralralia.www.stocklearning.ui.act.PersonalActivity;
import com.ralralia.www.stocklearning.ui.act.TeachClassActivity;
import com.ralralia.www.stocklearning.ui.act.TeacherDetailActivity;
import com.ralralia.www.stocklearning.ui.adapter.NewsFlashAdapter;
import com.ralralia.www.stocklearning.ui.fragment.HomeFragment;
import com.ralralia.www.stocklearning.ui.fragment.MeFgFragment;
import com.ralralia.www.stocklearning.ui.fragment.information.DepthFragment;
import com.ralralia.www.stocklearning.ui.fragment.information.NewsFlashFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.HomeSceneFg;
import com.ralralia.www.stocklearning.ui.fragment.teach.HotFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.TeacherDetailDynamicFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.TeachClassFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.UserFocusFragment;
import com.ralralia.www.stocklearning.ui.pop.UpgradeDialog;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.VersionUtils;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.NetworkCallBackHelper;
import com.ralralia.www.stocklearning.utils.helper.TrendHelper;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.utils.util.net.DisposableUtils;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, news, teacher circle, upgrade and analytics, each through the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppTest {

    /**
     * Gives each test a fresh folder that JUnit deletes afterwards; only the upgrade test uses it,
     * for its edited catalogue and its apk file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counts data items, not rows. For a BaseQuickAdapter the data list size is used, so extra
     * rows the adapter adds, such as a load-more footer, are left out. Any other adapter falls
     * back to getItemCount. The view must be a RecyclerView that already has an adapter, or this
     * throws.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    @Test
    public void homeShowsBannerScenesClassesFreeVideosAndPackages() {
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        act.findViewById(R.id.ll_main_page2).performClick();
        View home = find(act.getSupportFragmentManager(), HomeFragment.class).getView();
        ConvenientBanner<?> banner = home.findViewById(R.id.auto_poster_main_common);
        ViewPager scenes = home.findViewById(R.id.frame_vp_main_common);
        // All four conditions are polled together, so the assertions below run only once the
        // banner, the scene pager, the free videos and the package block have all loaded.
        waitFor(() -> banner.getViewPager().getAdapter().getCount() == 3 && scenes.getAdapter() != null
                && count(home.findViewById(R.id.recycler_view_free)) == 2
                && home.findViewById(R.id.rl_home_package).getVisibility() == View.VISIBLE);
        assertEquals(4, scenes.getAdapter().getCount());
        // The scene pager's adapter exists by now, but the HomeSceneFg page inside it is checked
        // separately through its own data size.
        assertEquals(2, find(act.getSupportFragmentManager(), HomeSceneFg.class).adapterDataSize());
        assertEquals(3, count(home.findViewById(R.id.recycler_view_package)));
        assertTrue(((TextView) home.findViewById(R.id.tv_home_learn_content)).getText().toString().contains("剩余名额"));
    }

    @Test
    public void aLogoutBeforeTheHomeClassesCameLeavesNoBlankMarquee() {
        registerThroughApp("13922220036", "secret123");
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        // The real base URL is kept so it can be put back once the home has sent its class request
        // to a port where nothing listens.
        String api = MTConst.USE_BASE_API;
        // no server there: the home opens without its classes
        MTConst.USE_BASE_API = "http://127.0.0.1:1";
        act.findViewById(R.id.ll_main_page2).performClick();
        View home = find(act.getSupportFragmentManager(), HomeFragment.class).getView();
        // Restored straight after the home view exists, so the logout request and later tests
        // reach the real server again.
        MTConst.USE_BASE_API = api;
        tap(Robolectric.setupActivity(PersonalActivity.class).findViewById(R.id.logout_btn));
        // After logout, the learning-marquee root must be hidden even though the class data never
        // came.
        assertEquals(View.GONE, home.findViewById(R.id.rl_person_learn_root).getVisibility());
    }

    @Test
    public void theClassFilterTakesResetAndSureBeforeItsListsArrive() {
        TeachClassActivity filter;
        synchronized (server) {
            // Taps made while the lock is held are handled before any of the filter's list replies
            // can arrive.
            filter = Robolectric.setupActivity(TeachClassActivity.class);
            tap(filter.findViewById(R.id.reset));
            tap(filter.findViewById(R.id.sure));
        }
        ViewPager scenes = filter.findViewById(R.id.vp);
        // Once the lock is released, the replies must still fill the scene pager with its four
        // pages.
        waitFor(() -> scenes.getAdapter() != null && scenes.getAdapter().getCount() == 4);
    }

    @Test
    public void aVolumeKeyKeepsAFreeVideoFullScreenAndBackLeavesIt() {
        FreeVideoH5Activity video = Robolectric.buildActivity(FreeVideoH5Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                FreeVideoH5Activity.class).putExtra("Base_url", MTConst.H5Url.H5_Free_Video + 891).putExtra("titleView", "手绘视频")).setup().get();
        View full = video.findViewById(R.id.videoLayout);
        // A plain view and an empty callback stand for the web page asking to go full screen.
        shadowOf((WebView) video.findViewById(R.id.webView)).getWebChromeClient().onShowCustomView(new View(video), () -> { });
        // A volume key must not leave full screen; its return value is not checked.
        video.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(View.VISIBLE, full.getVisibility());
        // Back is consumed (true) and hides the full-screen layout as INVISIBLE, not GONE.
        assertTrue(video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.INVISIBLE, full.getVisibility());
    }

    @Test
    public void theClassListPagesOnAfterARefreshAndRefreshesAfterPaging() throws IOException {
        // Seven more copies of the first class (ids 50 to 56) make the list long enough for a
        // second page: ten rows at first, eleven after paging.
        useCatalogue(cat -> {
            for (int id = 50; id < 57; id++) {
                copyFirst(cat, "classes", id);
            }
        });
        TeachClassActivity act = Robolectric.setupActivity(TeachClassActivity.class);
        TeachClassFragment page = find(act.getSupportFragmentManager(), TeachClassFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> classes = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> count(list) == 10);
        // Scrolling far past the end reaches the bottom and starts load-more.
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 11);
        assertTrue(page.getView().findViewById(R.id.srl).isEnabled());
        // The data list is held by reference: a refresh that swaps in a new list is detected by
        // identity below.
        List<?> paged = classes.getData();
        page.onRefresh();
        waitFor(() -> classes.getData() != paged);
        // Paging must still work after a refresh has reset the list.
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 11);
    }

    @Test
    public void newsListsFlashAndDepthAndABullishVoteReachesTheServer() throws Exception {
        registerThroughApp("13922220010", "secret123");
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        PtrRefreshRecyclerView flash = find(act.getSupportFragmentManager(), NewsFlashFragment.class).getView().findViewById(R.id.newsflash_rv);
        PtrRefreshRecyclerView depth = (PtrRefreshRecyclerView) find(act.getSupportFragmentManager(), DepthFragment.class).getView();
        // Row 1 is the one tested, so at least two rows must be laid out; the depth list only
        // needs some data.
        waitFor(() -> flash.mRecyclerView.getChildCount() > 1 && count(depth.mRecyclerView) > 0);
        NewsFlashAdapter adapter = (NewsFlashAdapter) flash.mRecyclerView.getAdapter();
        // Adapter position 1 matches child 1 here because the list has not been scrolled.
        InformationBean item = adapter.getItemDats(1);
        int good = item.getGood();
        View row = flash.mRecyclerView.getChildAt(1);
        row.findViewById(R.id.kanduo_linear).performClick();
        // The count goes up at once, with no wait, so the click updates the row locally before any
        // reply.
        assertEquals(String.valueOf(good + 1), ((TextView) row.findViewById(R.id.kanduo_nums)).getText().toString());
        assertEquals(TrendHelper.KAN_DUO, TrendHelper.getTrendValue(item.getId()));
        // Then the server's own count for the item is polled until it also shows the vote.
        waitFor(() -> goodOnServer(act, item.getId()) == good + 1);
    }

    @Test
    public void newsAndClassListsLeftWhileLoadingShowNoError() {
        // A baseline is taken so that toasts from earlier in the run do not count; only new ones
        // fail the check.
        int toasts = ShadowToast.shownToastCount();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PtrRefreshRecyclerView flash = find(main.get().getSupportFragmentManager(), NewsFlashFragment.class).getView().findViewById(R.id.newsflash_rv);
        ActivityController<TeachClassActivity> classes = Robolectric.buildActivity(TeachClassActivity.class).setup();
        TeachClassFragment page = find(classes.get().getSupportFragmentManager(), TeachClassFragment.class);
        waitFor(() -> flash.mRecyclerView.getChildCount() > 1 && count(page.getView().findViewById(R.id.rv)) > 0);
        landRequests(); // the screens' other first requests come back before they close
        synchronized (server) { // the stand-in answers under this lock: only once both screens are gone
            flash.autoRefreshViews();
            page.onRefresh();
            main.pause().stop().destroy();
            classes.pause().stop().destroy();
        }
        landRequests();
        // The latest toast text is the failure message, so a failure shows which error appeared.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), toasts, ShadowToast.shownToastCount());
    }

    /**
     * Blocks on the first news-flash page, turns it into beans and returns the good count of the
     * item with this id, or -1 if the id is not on that page.
     */
    private static int goodOnServer(Activity act, int id) {
        try {
            List<InformationBean> list = NetworkCallBackHelper.responseBody2BeanList(act, NetHelper.getComObserable(
                    "/sd/get_info.sdlvd", MapParamsHelper.getNewsFlash(0), false).blockingFirst(), InformationBean.class);
            for (InformationBean b : list) if (b.getId() == id) return b.getGood();
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so the method throws no checked exception and can
            // be called inside a polled lambda.
            throw new IllegalStateException(e);
        }
        return -1;
    }

    @Test
    public void teacherCircleListsPostsRecommendsTeachersAndKeepsAFollow() {
        registerThroughApp("13922220020", "secret123");
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        act.findViewById(R.id.ll_main_page3).performClick();
        View hot = find(act.getSupportFragmentManager(), HotFragment.class).getView();
        RecyclerView teachers = find(act.getSupportFragmentManager(), UserFocusFragment.class).getView().findViewById(R.id.hint_focus_rv);
        waitFor(() -> count(hot.findViewById(R.id.rv)) > 0 && teachers.getChildCount() > 0);
        TextView follow = teachers.getChildAt(0).findViewById(R.id.hint_focus_btn);
        // The first recommended teacher starts out not followed.
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The button text changes only after the success toast, so the follow reply has been
        // handled.
        assertEquals("已关注", follow.getText().toString());

        // The local follow cache is cleared and reloaded from the server, which shows the follow
        // was stored there: the first entry must be teacher 1.
        UserFollowHelper.clearUserFollowData();
        UserFollowHelper.refreshUserFollow();
        waitFor(() -> !UserFollowHelper.sUserFollowList.isEmpty());
        assertEquals(1, UserFollowHelper.sUserFollowList.get(0).getId());
    }

    /**
     * Runs the whole lifecycle up to resumed, with the teacher id passed as an extra.
     */
    private static ActivityController<TeacherDetailActivity> teacherPage(int teacherId) {
        return Robolectric.buildActivity(TeacherDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TeacherDetailActivity.class).putExtra(TeacherDetailActivity.TEACHER_ID, teacherId)).setup();
    }

    @Test
    public void leavingATeachersPageDuringARefreshShowsNoError() {
        ActivityController<TeacherDetailActivity> page = teacherPage(1);
        TeacherDetailDynamicFragment posts = find(page.get().getSupportFragmentManager(), TeacherDetailDynamicFragment.class);
        waitFor(() -> count(posts.getView().findViewById(R.id.rv)) > 0);
        // the stand-in answers one request at a time: this one once the page is gone
        synchronized (server) {
            posts.onRefresh();
            page.pause().stop().destroy();
        }
        landRequests();
        // Null means no toast at all appeared in this test, not just no error toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeachersNoPostsHintGoesWhenARefreshBringsAFullPage() throws Exception {
        // teacher 3 has no posts, then ten
        TeacherDetailDynamicFragment posts = find(teacherPage(3).get().getSupportFragmentManager(), TeacherDetailDynamicFragment.class);
        View hint = posts.getView().findViewById(R.id.tv_no_data);
        // The empty-page hint must show first, before any posts are added.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        useCatalogue(cat -> {
            JSONArray news = cat.getJSONArray("news");
            for (int i = 0; i < 10; i++) {
                // Each post is cloned from the sixth entry so that the id and teacherId set on it
                // leave the source post unchanged. This gives ids 100 to 109, all for teacher 3.
                JSONObject post = (JSONObject) news.getJSONObject(5).clone();
                post.put("id", 100 + i);
                post.put("teacherId", 3);
                news.add(post);
            }
        });
        posts.onRefresh();
        // A full page of ten must arrive on refresh and replace the empty state.
        waitFor(() -> count(posts.getView().findViewById(R.id.rv)) == 10);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void aClosedTeacherCircleLeavesNoFollowButtonBehind() {
        WeakReference<View> follow = followButtonOfAClosedScreen();
        // Up to five collections are tried; the loop stops early once the weak reference has
        // cleared.
        for (int i = 0; i < 5 && follow.get() != null; i++) {
            System.gc();
            waitFor(() -> true);
        }
        // A cleared reference means nothing still holds the closed screen's button.
        assertNull(follow.get());
    }

    /**
     * Kept apart from the test so the controller and the list are local to this method and out of
     * scope once it returns, and so cannot keep the screen reachable.
     */
    private static WeakReference<View> followButtonOfAClosedScreen() {
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        page.get().findViewById(R.id.ll_main_page3).performClick();
        RecyclerView teachers = find(page.get().getSupportFragmentManager(), UserFocusFragment.class).getView().findViewById(R.id.hint_focus_rv);
        waitFor(() -> teachers.getChildCount() > 0);
        WeakReference<View> follow = new WeakReference<>(teachers.getChildAt(0).findViewById(R.id.hint_focus_btn));
        page.pause().stop().destroy();
        DisposableUtils.clearDisposable();// the finished requests' observers go, as when the start screen closes
        return follow;
    }

    @Test
    public void aTeacherOrArticlePageLeftBeforeItsReplyIsNotFilledLate() throws Exception {
        // Fetched before the lock is taken, because this blocking call needs the server to answer.
        List<InformationBean> depth = NetworkCallBackHelper.responseBody2BeanList(RuntimeEnvironment.getApplication(),
                NetHelper.getComObserable("/sd/get_info.sdlvd", MapParamsHelper.getDepth(0), false).blockingFirst(), InformationBean.class);
        Bundle last = new Bundle();
        // The article screen gets exactly one item, at index 0.
        last.putParcelableArrayList(ArticleDetailActivity.DATA, new ArrayList<>(depth.subList(0, 1)));
        last.putInt(ArticleDetailActivity.INDEX, 0);
        ActivityController<TeacherDetailActivity> teacher;
        ActivityController<ArticleDetailActivity> article;
        // Both screens send their first requests and are destroyed while the lock holds those
        // requests back.
        synchronized (server) {
            teacher = teacherPage(1);
            article = Robolectric.buildActivity(ArticleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ArticleDetailActivity.class).putExtras(last)).setup();
            teacher.pause().stop().destroy();
            article.pause().stop().destroy();
        }
        landRequests();
        // An empty teacher name and a single article item show that neither late reply was applied
        // to the destroyed screens.
        assertEquals("", ((TextView) teacher.get().findViewById(R.id.teacher_name)).getText().toString());
        assertEquals(1, article.get().getmDatas().size());
    }

    @Test
    public void aFollowersFeedStaysWhenItsNextPageIsEmpty() throws IOException {
        useCatalogue(cat -> {
            for (int id = 30; id < 38; id++) {
                // Eight more type-2 posts by teacher 1 (ids 30 to 37) give the feed of a follower
                // of teacher 1 a full first page of ten. fluentPut returns the object, so the
                // second put can be chained.
                copyFirst(cat, "news", id).fluentPut("type", 2).put("teacherId", 1);
            }
        });
        registerThroughApp("13922220021", "secret123");
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        act.findViewById(R.id.ll_main_page3).performClick();
        UserFocusFragment focus = find(act.getSupportFragmentManager(), UserFocusFragment.class);
        RecyclerView teachers = focus.getView().findViewById(R.id.hint_focus_rv);
        waitFor(() -> teachers.getChildCount() > 0);
        teachers.getChildAt(0).findViewById(R.id.hint_focus_btn).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        focus.startRefresh(); // what a pull on the recommendations does
        RecyclerView feed = focus.getView().findViewById(R.id.rv);
        // The feed must hold ten posts and its refresh layout must be showing before paging.
        waitFor(() -> count(feed) == 10 && focus.mSwipeRefreshLayout.getVisibility() == View.VISIBLE);
        // Scrolling to the end asks for the next page, which comes back empty.
        feed.scrollBy(0, 100000);
        landRequests();
        assertEquals(View.VISIBLE, focus.mSwipeRefreshLayout.getVisibility());
        assertTrue(focus.mSwipeRefreshLayout.isEnabled());
        // An empty next page must leave the feed visible, refreshable and still holding its ten
        // posts.
        assertEquals(10, count(feed));
    }

    @Test
    public void meTabOffersANewerVersionDownloadsItAndRefusesAnUnsignedApk() throws Exception {
        // OrderedField keeps the catalogue's key order when the edited copy is written back out.
        JSONObject cat = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/catalogue.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        // The first listed version is raised so the app sees a newer version than its own.
        cat.getJSONArray("versions").getJSONObject(0).put("version", "9.9.9");
        File dir = tmp.newFolder();
        Files.write(new File(dir, "catalogue.json").toPath(), cat.toJSONString().getBytes(StandardCharsets.UTF_8));
        byte[] apk = "not a signed apk".getBytes(StandardCharsets.UTF_8);
        assertTrue(new File(dir, "files").mkdir());
        // The apk is stored under files/ with the name the catalogue gives for that version, so
        // the download returns these exact bytes.
        Files.write(new File(dir, "files/" + cat.getJSONArray("versions").getJSONObject(0).getString("apk")).toPath(), apk);
        // A second server is used only for this test and is stopped in finally; it gets the port
        // that its baseUrl reports.
        BackendServer upgrades = new BackendServer(0, new File(dir, "catalogue.json"));
        upgrades.start();
        try {
            MTConst.USE_BASE_API = upgrades.baseUrl();
            MTConst.UDS_URL = upgrades.baseUrl() + "/";
            MainActivity act = Robolectric.setupActivity(MainActivity.class);
            act.findViewById(R.id.ll_main_page4).performClick();
            RelativeLayout version = find(act.getSupportFragmentManager(), MeFgFragment.class).getView().findViewById(R.id.app_version);
            // Both signs of an upgrade are awaited: the new-version tag on the version row and the
            // UpgradeDialog.
            waitFor(() -> version.findViewWithTag("new_version_left") != null && ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
            File saved = new File(VersionUtils.getDiskCacheDir(act, VersionUtils.NEW_APK_DIR), VersionUtils.NEW_APK_NAME);
            // Starting the settings screen for a result marks the point where the download has
            // finished and been saved.
            waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            ShadowActivity.IntentForResult settings = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(10086, settings.requestCode);
            // Install permission is granted before the settings result is delivered, so the result
            // leads to the package check.
            shadowOf(act.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(act).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);// what the settings screen returns
            // The unsigned file fails the check, so it is deleted and the failure toast is shown.
            assertFalse(saved.exists());
            assertEquals("安装包校验失败，请重新下载", ShadowToast.getTextOfLatestToast());
        } finally {
            upgrades.stop();
        }
    }

    @Test
    public void pageClickAndPlayLogsReachTheServer() {
        registerThroughApp("13922220030", "secret123");
        String userId = UserManagerHelper.getInstance().getUserDetailInfo().getUser_id();
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        act.findViewById(R.id.ll_main_page4).performClick();
        // Reset to 0 so that a positive value can only come from the play event sent next.
        DataHelper.play_log_id = 0;
        DataHelper.doStatisticsPlayEvent(0, 1);
        // One wait covers three log kinds: the page event of the Me tab, a click event, and the
        // play log whose id the server returned.
        waitFor(() -> DataHelper.play_log_id > 0 && logged(userId, "page", "page_id", EnumHelper.getActEvent(6).getId())
                && logged(userId, "click", "button_id", EnumHelper.getClickEvent(2).getId())
                && logged(userId, "play", "id", DataHelper.play_log_id));
    }

    /**
     * Scans every log entry on the server for one with this user, kind and int value under key.
     * fastjson's getIntValue gives 0 for a missing key.
     */
    private static boolean logged(String userId, String kind, String key, int value) {
        for (JSONObject l : server.logs()) {
            if (userId.equals(l.getString("user_id")) && kind.equals(l.getString("kind")) && l.getIntValue(key) == value) {
                return true;
            }
        }
        return false;
    }
}
