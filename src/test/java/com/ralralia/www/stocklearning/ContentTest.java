package com.ralralia.www.stocklearning;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.MainActivity;
import com.ralralia.www.stocklearning.ui.act.TeachClassActivity;
import com.ralralia.www.stocklearning.ui.adapter.NewsFlashAdapter;
import com.ralralia.www.stocklearning.ui.fragment.HomeFragment;
import com.ralralia.www.stocklearning.ui.fragment.MeFgFragment;
import com.ralralia.www.stocklearning.ui.fragment.information.DepthFragment;
import com.ralralia.www.stocklearning.ui.fragment.information.NewsFlashFragment;
import com.ralralia.www.stocklearning.ui.fragment.teach.HomeSceneFg;
import com.ralralia.www.stocklearning.ui.fragment.teach.HotFragment;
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
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, news, teacher circle, upgrade and analytics, each through the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
        waitFor(() -> banner.getViewPager().getAdapter().getCount() == 3 && scenes.getAdapter() != null
                && count(home.findViewById(R.id.recycler_view_free)) == 2
                && home.findViewById(R.id.rl_home_package).getVisibility() == View.VISIBLE);
        assertEquals(4, scenes.getAdapter().getCount());
        assertEquals(2, find(act.getSupportFragmentManager(), HomeSceneFg.class).adapterDataSize());
        assertEquals(3, count(home.findViewById(R.id.recycler_view_package)));
        assertTrue(((TextView) home.findViewById(R.id.tv_home_learn_content)).getText().toString().contains("剩余名额"));
    }

    @Test
    public void theClassListPagesOnAfterARefreshAndRefreshesAfterPaging() throws IOException {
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
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 11);
        assertTrue(page.getView().findViewById(R.id.srl).isEnabled());
        List<?> paged = classes.getData();
        page.onRefresh();
        waitFor(() -> classes.getData() != paged);
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 11);
    }

    @Test
    public void newsListsFlashAndDepthAndABullishVoteReachesTheServer() throws Exception {
        registerThroughApp("13922220010", "secret123");
        MainActivity act = Robolectric.setupActivity(MainActivity.class);
        PtrRefreshRecyclerView flash = find(act.getSupportFragmentManager(), NewsFlashFragment.class).getView().findViewById(R.id.newsflash_rv);
        PtrRefreshRecyclerView depth = (PtrRefreshRecyclerView) find(act.getSupportFragmentManager(), DepthFragment.class).getView();
        waitFor(() -> flash.mRecyclerView.getChildCount() > 1 && count(depth.mRecyclerView) > 0);
        NewsFlashAdapter adapter = (NewsFlashAdapter) flash.mRecyclerView.getAdapter();
        InformationBean item = adapter.getItemDats(1);
        int good = item.getGood();
        View row = flash.mRecyclerView.getChildAt(1);
        row.findViewById(R.id.kanduo_linear).performClick();
        assertEquals(String.valueOf(good + 1), ((TextView) row.findViewById(R.id.kanduo_nums)).getText().toString());
        assertEquals(TrendHelper.KAN_DUO, TrendHelper.getTrendValue(item.getId()));
        waitFor(() -> goodOnServer(act, item.getId()) == good + 1);
    }

    @Test
    public void newsAndClassListsLeftWhileLoadingShowNoError() {
        int toasts = ShadowToast.shownToastCount();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PtrRefreshRecyclerView flash = find(main.get().getSupportFragmentManager(), NewsFlashFragment.class).getView().findViewById(R.id.newsflash_rv);
        ActivityController<TeachClassActivity> classes = Robolectric.buildActivity(TeachClassActivity.class).setup();
        TeachClassFragment page = find(classes.get().getSupportFragmentManager(), TeachClassFragment.class);
        waitFor(() -> flash.mRecyclerView.getChildCount() > 1 && count(page.getView().findViewById(R.id.rv)) > 0);
        synchronized (server) { // the stand-in answers under this lock: only once both screens are gone
            flash.autoRefreshViews();
            page.onRefresh();
            main.pause().stop().destroy();
            classes.pause().stop().destroy();
        }
        landRequests();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private static int goodOnServer(Activity act, int id) {
        try {
            List<InformationBean> list = NetworkCallBackHelper.responseBody2BeanList(act, NetHelper.getComObserable(
                    "/sd/get_info.sdlvd", MapParamsHelper.getNewsFlash(0), false).blockingFirst(), InformationBean.class);
            for (InformationBean b : list) if (b.getId() == id) return b.getGood();
        } catch (Exception e) {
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
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", follow.getText().toString());

        UserFollowHelper.clearUserFollowData();
        UserFollowHelper.refreshUserFollow();
        waitFor(() -> !UserFollowHelper.sUserFollowList.isEmpty());
        assertEquals(1, UserFollowHelper.sUserFollowList.get(0).getId());
    }

    @Test
    public void aFollowersFeedStaysWhenItsNextPageIsEmpty() throws IOException {
        useCatalogue(cat -> {
            for (int id = 30; id < 38; id++) {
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
        waitFor(() -> count(feed) == 10 && focus.mSwipeRefreshLayout.getVisibility() == View.VISIBLE);
        feed.scrollBy(0, 100000);
        landRequests();
        assertEquals(View.VISIBLE, focus.mSwipeRefreshLayout.getVisibility());
        assertTrue(focus.mSwipeRefreshLayout.isEnabled());
        assertEquals(10, count(feed));
    }

    @Test
    public void meTabOffersANewerVersionDownloadsItAndRefusesAnUnsignedApk() throws Exception {
        JSONObject cat = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/catalogue.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        cat.getJSONArray("versions").getJSONObject(0).put("version", "9.9.9");
        File dir = tmp.newFolder();
        Files.write(new File(dir, "catalogue.json").toPath(), cat.toJSONString().getBytes(StandardCharsets.UTF_8));
        byte[] apk = "not a signed apk".getBytes(StandardCharsets.UTF_8);
        assertTrue(new File(dir, "files").mkdir());
        Files.write(new File(dir, "files/" + cat.getJSONArray("versions").getJSONObject(0).getString("apk")).toPath(), apk);
        BackendServer upgrades = new BackendServer(0, new File(dir, "catalogue.json"));
        upgrades.start();
        try {
            MTConst.USE_BASE_API = upgrades.baseUrl();
            MTConst.UDS_URL = upgrades.baseUrl() + "/";
            MainActivity act = Robolectric.setupActivity(MainActivity.class);
            act.findViewById(R.id.ll_main_page4).performClick();
            RelativeLayout version = find(act.getSupportFragmentManager(), MeFgFragment.class).getView().findViewById(R.id.app_version);
            waitFor(() -> version.findViewWithTag("new_version_left") != null && ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
            File saved = new File(VersionUtils.getDiskCacheDir(act, VersionUtils.NEW_APK_DIR), VersionUtils.NEW_APK_NAME);
            waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            ShadowActivity.IntentForResult settings = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(10086, settings.requestCode);
            shadowOf(act).receiveResult(settings.intent, Activity.RESULT_OK, null);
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
        DataHelper.play_log_id = 0;
        DataHelper.doStatisticsPlayEvent(0, 1);
        waitFor(() -> DataHelper.play_log_id > 0 && logged(userId, "page", "page_id", EnumHelper.getActEvent(6).getId())
                && logged(userId, "click", "button_id", EnumHelper.getClickEvent(2).getId())
                && logged(userId, "play", "id", DataHelper.play_log_id));
    }

    private static boolean logged(String userId, String kind, String key, int value) {
        for (JSONObject l : server.logs()) {
            if (userId.equals(l.getString("user_id")) && kind.equals(l.getString("kind")) && l.getIntValue(key) == value) {
                return true;
            }
        }
        return false;
    }
}
