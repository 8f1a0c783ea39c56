/*
 * Robolectric tests for buying classes and packages and for what ownership unlocks. Tests register
 * through the app when they need a user, build class or package pages from intents, tap the buy
 * buttons, and complete the H5 pay page by handing its WebView client the success URL.
 * server.recordPurchase records the payment on the test server. The tests with and without that
 * record show that the page decides access from the server, not from the pay page's success. Other
 * tests cover the guest and full-class paths, catalogue edits made through useCatalogue, lesson
 * playback rights across two users, and the My study list. The helpers wait with waitFor until
 * asynchronous loads have filled the views.
 */
package com.ralralia.www.stocklearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.UserClassBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.AddFriendActivity;
import com.ralralia.www.stocklearning.ui.act.ClassDetailBeginActivity;
import com.ralralia.www.stocklearning.ui.act.ClassDetailunBeginActivity;
import com.ralralia.www.stocklearning.ui.act.MyStudyActivity;
import com.ralralia.www.stocklearning.ui.act.PackageDetailActivity;
import com.ralralia.www.stocklearning.ui.act.PackageStoreActivity;
import com.ralralia.www.stocklearning.ui.act.PersonalActivity;
import com.ralralia.www.stocklearning.ui.act.web.BuyClassH5Activity;
import com.ralralia.www.stocklearning.ui.act.web.BuyPackageH5Activity;
import com.ralralia.www.stocklearning.ui.act.web.BuyWebClient;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassCourseFg;
import com.ralralia.www.stocklearning.ui.fragment.package_store.PackageItemFg;
import com.ralralia.www.stocklearning.ui.pop.WarmLoginPopup;
import com.ralralia.www.stocklearning.ui.view.playerview.ClientVodView;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.helper.NetworkCallBackHelper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTest {

    /**
     * Clears any stored session before each test, so the guest test starts logged out.
     */
    @Before
    public void loggedOut() {
        UserManagerHelper.clearUserInfos();
    }

    /**
     * The logged-in user's id, parsed from the string field of the stored detail bean; parsing
     * fails if the id is not numeric.
     */
    static long userId() {
        return Long.parseLong(UserManagerHelper.getInstance().getUserDetailInfo().getUser_id());
    }

    static boolean shown(Activity act, int id) {
        return act.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The class page, once its course tab and the bottom bar the access check picks are in. */
    static ClassDetailunBeginActivity openClass(int id) {
        // Only the id is set on the bean; the page fills in the rest, which is why openClass waits
        // before returning.
        TeachClassBean bean = new TeachClassBean();
        bean.setId(id);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassDetailunBeginActivity.class)
                .putExtra(ClassDetailunBeginActivity.TEACHCLASSKEY, bean);
        ClassDetailunBeginActivity act = Robolectric.buildActivity(ClassDetailunBeginActivity.class, i).setup().get();
        // Returns only once one of the three bottom bars is visible and the course tab has at
        // least one row, so callers can assert on the bar and use the tab straight away.
        waitFor(() -> (shown(act, R.id.ll_class_detail_bottom_1) || shown(act, R.id.ll_class_detail_bottom_2)
                || shown(act, R.id.ll_class_detail_bottom_3)) && courseTab(act).adapter.getItemCount() > 0);
        return act;
    }

    /**
     * Finds the course tab among the page's support fragments by its type and returns the first
     * match.
     */
    static ClassCourseFg courseTab(ClassDetailunBeginActivity act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassCourseFg) return (ClassCourseFg) f;
        }
        throw new AssertionError("no course tab");
    }

    /** Binds the row at pos as the list would show it. */
    static View row(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, ViewGroup parent, int pos) {
        // Creates and binds a holder for pos outside any layout pass, giving a row view that tap
        // can click without the RecyclerView having laid it out.
        RecyclerView.ViewHolder h = adapter.createViewHolder(parent, adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** The started H5 pay page; the billing site then sends it to its success page. */
    static <T extends Activity> T payPageReportsSuccess(Class<T> page, Intent started) {
        assertEquals(page.getName(), started.getComponent().getClassName());
        T pay = Robolectric.buildActivity(page, started).setup().get();
        WebView web = pay.findViewById(R.id.webView);
        // The success URL takes the scheme and host of the class buy page and appends
        // BuyWebClient's success path, so it points at the same site; the package flow reuses it.
        Uri h5 = Uri.parse(MTConst.H5Url.Buy_Class);
        // Calling the client directly plays the site's redirect without loading any page, and the
        // pay page must finish in response.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                h5.getScheme() + "://" + h5.getHost() + BuyWebClient.BUY_SUCCESS_PATH);
        assertTrue(pay.isFinishing());
        return pay;
    }

    /**
     * Tapping buy opens a discount dialog. The dialog's buy button starts the class pay page,
     * whose BASE_URL extra carries class id 1 as an int.
     */
    static Intent buyClass1(ClassDetailunBeginActivity act) {
        tap(act.findViewById(R.id.btn_buy_class_1));
        Dialog discount = ShadowDialog.getLatestDialog();
        assertTrue(discount.isShowing());
        tap(discount.findViewById(R.id.tv_discount_buy));
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(1, started.getIntExtra(BuyClassH5Activity.BASE_URL, 0));
        return started;
    }

    @Test
    public void enrolBuysThroughThePayPageAndTheRecordedPurchaseOpensTheClass() {
        registerThroughApp("13933330001", "secret123");
        ClassDetailunBeginActivity act = openClass(1);
        assertTrue(shown(act, R.id.ll_class_detail_bottom_1));
        Intent started = buyClass1(act);

        // The payment is recorded before the pay page reports success, so the class page's recheck
        // finds the purchase.
        server.recordPurchase(userId(), 1);
        payPageReportsSuccess(BuyClassH5Activity.class, started);
        // After the success, the page switches to the owned bar (bottom_3) and SpendHeper reports
        // class 1 as bought.
        waitFor(() -> shown(act, R.id.ll_class_detail_bottom_3));
        assertTrue(SpendHeper.isClassAuth(1));
        assertFalse(shown(act, R.id.ll_class_detail_bottom_1));
    }

    @Test
    public void aPurchaseEventWithoutAPaymentLeavesTheClassLocked() {
        registerThroughApp("13933330002", "secret123");
        ClassDetailunBeginActivity act = openClass(1);
        Intent started = buyClass1(act);

        // No purchase is recorded here. The unpaid bar is hidden by hand and an adapter observer
        // is attached, so seeing both the tab refresh and the bar shown again proves that the page
        // rechecked access and found the class unpaid.
        View unpaidBar = act.findViewById(R.id.ll_class_detail_bottom_1);
        unpaidBar.setVisibility(View.GONE);
        AtomicBoolean tabRechecked = new AtomicBoolean();
        courseTab(act).adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                tabRechecked.set(true);
            }
        });
        payPageReportsSuccess(BuyClassH5Activity.class, started);
        waitFor(() -> tabRechecked.get() && unpaidBar.getVisibility() == View.VISIBLE);
        assertFalse(SpendHeper.isClassAuth(1));
        assertFalse(shown(act, R.id.ll_class_detail_bottom_3));
    }

    /**
     * A guest's buy tap shows the login popup and starts nothing. Class 4's button reads as full
     * and leads to the add-friend screen instead of a pay page.
     */
    @Test
    public void aGuestIsNotSentToPayAndAFullClassOnlyOffersTheConsultant() {
        ClassDetailunBeginActivity guest = openClass(1);
        tap(guest.findViewById(R.id.btn_buy_class_1));
        PopupWindow login = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(login instanceof WarmLoginPopup && login.isShowing());
        assertNull(shadowOf(guest).getNextStartedActivity());

        registerThroughApp("13933330007", "secret123");
        ClassDetailunBeginActivity full = openClass(4);
        assertEquals("已满员", ((TextView) full.findViewById(R.id.btn_buy_class_1)).getText().toString());
        tap(full.findViewById(R.id.btn_buy_class_1));
        assertEquals(AddFriendActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClassWithoutAPackageSendsNobodyToPayAndOneTakenOffStillOpensFromTheList() throws Exception {
        TeachClassBean id4 = new TeachClassBean();
        id4.setId(4);
        String actions = "/sd/get_class.sdlvd";
        // Fetches class 4's detail through NetHelper and parses the first bean before the
        // catalogue changes, so listed holds the class as it was while on sale.
        TeachClassBean listed = NetworkCallBackHelper.<TeachClassBean>responseBody2BeanList(RuntimeEnvironment.getApplication(),
                NetHelper.getComObserable(actions, MapParamsHelper.getClassDetailInfo(actions, id4), false).blockingFirst(), TeachClassBean.class).get(0);
        // then the back office takes package 1 away and class 4 off sale
        useCatalogue(cat -> {
            cat.getJSONArray("packages").removeIf(p -> ((JSONObject) p).getIntValue("id") == 1);
            for (Object c : cat.getJSONArray("classes")) if (((JSONObject) c).getIntValue("id") == 4) ((JSONObject) c).put("status", 0);
        });
        registerThroughApp("13933331801", "secret123");
        ClassDetailunBeginActivity act = openClass(1);
        // With package 1 removed, tapping buy on class 1 starts no activity.
        tap(act.findViewById(R.id.btn_buy_class_1));
        assertNull(shadowOf(act).getNextStartedActivity());

        // A page opened from the bean fetched before the change still loads its courses and shows
        // the class name.
        act = Robolectric.buildActivity(ClassDetailunBeginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDetailunBeginActivity.class)
                        .putExtra(ClassDetailunBeginActivity.TEACHCLASSKEY, listed)).setup().get();
        ClassCourseFg tab = find(act.getSupportFragmentManager(), ClassCourseFg.class);
        waitFor(() -> tab.adapter.getItemCount() > 0);
        assertTrue(((TextView) act.findViewById(R.id.tv_class_detail_un_name)).getText().toString().contains("均线实战班"));
    }

    @Test
    public void aPackageBoughtFromTheStoreLeadsToMyStudy() {
        registerThroughApp("13933330003", "secret123");
        PackageStoreActivity store = Robolectric.setupActivity(PackageStoreActivity.class);
        // The store's first fragment is the package tab; its view is the pull-to-refresh wrapper
        // whose inner RecyclerView holds the package rows.
        PackageItemFg tab = (PackageItemFg) store.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((PtrRefreshRecyclerView) tab.getView()).mRecyclerView;
        MultiRecycleTypesAdapter<?> items = (MultiRecycleTypesAdapter<?>) list.getAdapter();
        waitFor(() -> items.getDataSize() > 0);
        // Scans forward from the first row until it reaches the row for package 2.
        int pos = 0;
        while (((PackageDetailBean) items.getItemDats(pos)).getId() != 2) pos++;
        // The raw Adapter cast lets the typed row helper accept this adapter.
        tap(row((RecyclerView.Adapter) items, list, pos));

        // The row tap started the package detail page, which is built here from that intent; the
        // test waits for the recommend block to appear before buying.
        PackageDetailActivity act = Robolectric.buildActivity(PackageDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(act, R.id.rl_recommend_root));
        tap(act.findViewById(R.id.btn_buy_class_1));
        Intent started = shadowOf(act).getNextStartedActivity();
        // The package pay page carries package id 2 in its BASE_URL extra.
        assertEquals(2, started.getIntExtra(BuyPackageH5Activity.BASE_URL, 0));

        server.recordPurchase(userId(), 2);
        payPageReportsSuccess(BuyPackageH5Activity.class, started);
        // Success on the package pay page opens My study and closes the detail page.
        assertEquals(MyStudyActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /**
     * Returns the first ClientVodView child of the header, or null while none has been added;
     * callers wait until it appears.
     */
    static ClientVodView player(ClassDetailBeginActivity act) {
        ViewGroup root = act.findViewById(R.id.rl_header_class_detail);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ClientVodView) return (ClientVodView) root.getChildAt(i);
        }
        return null;
    }

    @Test
    public void anOwnedLessonPlaysAndItsVideoIsRefusedToTheNextUserWhoDidNotBuyIt() {
        registerThroughApp("13933330004", "secret123");
        server.recordPurchase(userId(), 3);
        ClassDetailunBeginActivity page = openClass(3);
        assertTrue(shown(page, R.id.ll_class_detail_bottom_3));
        ClassCourseFg tab = courseTab(page);
        // Tapping row 1 of the course tab starts the lesson page, and its intent is reused below
        // for the second user.
        tap(row((RecyclerView.Adapter) tab.adapter, (ViewGroup) tab.getView(), 1));
        Intent lesson = shadowOf(page).getNextStartedActivity();
        ActivityController<ClassDetailBeginActivity> owner = Robolectric.buildActivity(ClassDetailBeginActivity.class, lesson).setup();
        // The owner's player must reach the playing state on video 301.
        waitFor(() -> player(owner.get()) != null && player(owner.get()).getmVodPlayer().isPlaying());
        assertEquals(301, player(owner.get()).getCurrentVideo().getId());
        // Tears down the owner's lesson page before logging out.
        owner.pause().stop().destroy();

        // Logs out through the personal screen's button, then registers a different user who has
        // bought nothing.
        tap(Robolectric.setupActivity(PersonalActivity.class).findViewById(R.id.logout_btn));
        registerThroughApp("13933330005", "secret123");
        // The same lesson intent now brings a buy-first toast, and the player stays stopped.
        ClassDetailBeginActivity act = Robolectric.buildActivity(ClassDetailBeginActivity.class, lesson).setup().get();
        waitFor(() -> "购买课程后才能观看".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(player(act).getmVodPlayer().isPlaying());
    }

    /** The class rows of My study once it lists this many. */
    static List<String> studyClasses(int count) {
        MyStudyActivity act = Robolectric.setupActivity(MyStudyActivity.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(R.id.rv)).getAdapter();
        List<String> names = new ArrayList<>();
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms so that delayed posts run. It then
            // rebuilds the list from scratch so that rows are not counted twice, keeping only the
            // class rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            names.clear();
            for (Object o : rows.getData()) if (o instanceof UserClassBean) names.add(((UserClassBean) o).getName());
            return names.size() == count;
        });
        return names;
    }

    @Test
    public void myStudyListsTheClassesBoughtStartedAndEnded() {
        registerThroughApp("13933330006", "secret123");
        // Classes 1 and 3 are both bought, and the list must show exactly those two names.
        server.recordPurchase(userId(), 1);
        server.recordPurchase(userId(), 3);
        List<String> names = studyClasses(2);
        assertTrue(names.contains("股票入门班"));
        assertTrue(names.contains("财报精读班"));
    }

    @Test
    public void myStudyListsBoughtClassesWhoseCoursesAreNotOutYet() throws Exception {
        // Removes courses 41 and 31 from the catalogue; both bought classes are still expected in
        // the list.
        useCatalogue(cat -> cat.getJSONArray("courses").removeIf(c -> ((JSONObject) c).getIntValue("id") == 41
                || ((JSONObject) c).getIntValue("id") == 31));
        registerThroughApp("13933331802", "secret123");
        server.recordPurchase(userId(), 4);
        server.recordPurchase(userId(), 3);
        List<String> names = studyClasses(2);
        assertTrue(names.contains("均线实战班"));
        assertTrue(names.contains("财报精读班"));
    }
}
