/*
 * Tests what the owner of a class does from the class screen, ClassDetailBeginActivity: checking
 * in, booking, player switching and recovery, schedule paging, questions and ratings, plus the
 * bill list and an invoice request, all against the test backend server from AppTest. The usual
 * setup registers a user through the app, records a purchase directly on the server, then has the
 * app's own class-rights check confirm ownership before opening the screen with the same bean;
 * loaded waits until the check-in tab lists lessons. Some tests reach the screen through the sales
 * page from PurchaseTest instead. Player state is read by reflection from private fields of the
 * player objects held by PlayerControl's shared instance. toastText reads both the custom-view
 * toasts and the plain text toasts.
 */
package com.ralralia.www.stocklearning;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.UserBuyRecordList;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.event.VideoEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.ClassDetailBeginActivity;
import com.ralralia.www.stocklearning.ui.act.ClassDetailunBeginActivity;
import com.ralralia.www.stocklearning.ui.act.MyBillActivity;
import com.ralralia.www.stocklearning.ui.adapter.UserBuyRecordAdapter;
import com.ralralia.www.stocklearning.ui.adapter.ClockRecordAdapter;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassClockFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassCourseFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassTeamFg;
import com.ralralia.www.stocklearning.ui.fragment.me.BillFragment;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.CourseScheduleFg;
import com.ralralia.www.stocklearning.ui.pop.AskQuestionPopup;
import com.ralralia.www.stocklearning.ui.pop.InvoiceReqTicketPop;
import com.ralralia.www.stocklearning.ui.pop.SuggestPopup;
import com.ralralia.www.stocklearning.ui.view.playerview.ClientVodView;
import com.ralralia.www.stocklearning.ui.view.ratingbar.ScaleRatingBar;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.ralralia.www.stocklearning.utils.live.PlayerControl;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What an owner of a class writes from the class screen, and the bills. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest extends AppTest {

    /**
     * Returns the serial the server gives the recorded purchase; billsListTheOrderOfAPurchase
     * compares it with the order number in the bill list.
     */
    private static String registerAndBuy(String phone, int classId) {
        registerThroughApp(phone, "secret123");
        return server.recordPurchase(PurchaseTest.userId(), classId);
    }

    /** Opens the class as the sales page does once auth_class has answered "owned". */
    private static ClassDetailBeginActivity openOwnedClass(String phone, int classId) {
        registerAndBuy(phone, classId);
        return openOwnedClass(classId);
    }

    /**
     * SpendHeper.getAuthClass sends the rights check for the class, and the screen is opened only
     * after the app records the class as owned, so it starts in the owner's state.
     */
    private static ClassDetailBeginActivity openOwnedClass(int classId) {
        TeachClassBean bean = new TeachClassBean();
        bean.setId(classId);
        SpendHeper.getAuthClass(bean);
        waitFor(() -> SpendHeper.isClassAuth(classId));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassDetailBeginActivity.class)
                .putExtra("teachClassBean", bean);
        return loaded(Robolectric.buildActivity(ClassDetailBeginActivity.class, open).setup().get());
    }

    /** Waits for the schedule: its lessons reach the 打卡记录 tab in the pass that switches to a lesson on air. */
    private static ClassDetailBeginActivity loaded(ClassDetailBeginActivity act) {
        // The check-in fragment's root view is a PtrRefreshRecyclerView; its inner list is where
        // the lessons arrive.
        RecyclerView clock = ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(), ClassClockFg.class).getView()).mRecyclerView;
        waitFor(() -> clock.getAdapter().getItemCount() > 0);
        return act;
    }

    /**
     * Some toasts carry a custom view with tv_toast_warm_str; its text is read when present,
     * otherwise the toast's plain text. With no toast at all the plain text lookup gives null,
     * which aCourseWithNoLessonsYetIsListedOnceAndOpensNoError asserts.
     */
    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast_warm_str);
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v).getText().toString();
    }

    @Test
    public void ownerChecksInToTheLiveClassAndBooksALessonNotBegun() {
        // Class 2 has a lesson on air, so its schedule offers check-in.
        ClassDetailBeginActivity act = openOwnedClass("13922220040", 2);
        View checkIn = act.findViewById(R.id.tv_fg_schedule_manager_1);
        // The check-in button gets its tag only once the schedule data is bound, so the wait needs
        // both visibility and the tag before the tap.
        waitFor(() -> checkIn.getVisibility() == View.VISIBLE && checkIn.getTag() != null);
        checkIn.performClick();
        waitFor(() -> "打卡成功".equals(toastText()));
        // A successful check-in hides the button.
        assertEquals(View.GONE, checkIn.getVisibility());

        // The same logged-in user now buys class 1, so the overload that skips registering opens
        // it.
        server.recordPurchase(PurchaseTest.userId(), 1);
        act = openOwnedClass(1);
        View booking = act.findViewById(R.id.rl_record_1);
        // The booking row's tag is the lesson id; the final assertion checks the app's booking
        // state under that id.
        waitFor(() -> booking.getTag() != null);
        act.findViewById(R.id.tv_schedule_order).performClick();
        waitFor(() -> "预约成功".equals(toastText()));
        assertEquals(View.GONE, booking.getVisibility());
        assertTrue(UserManagerHelper.checkAppointStatus((int) booking.getTag()));
    }

    @Test
    public void anOwnerEnteringALiveClassIsSwitchedToTheLessonOnAir() throws Exception {
        registerAndBuy("13922220070", 2);
        // As an owner, the sales page's third buy button launches the class screen instead of a
        // purchase.
        ClassDetailunBeginActivity page = PurchaseTest.openClass(2);
        tap(page.findViewById(R.id.btn_buy_class_3));
        loaded(Robolectric.buildActivity(ClassDetailBeginActivity.class, shadowOf(page).getNextStartedActivity()).setup().get());
        // On entering a live class the app announces with this toast that it switched to the
        // lesson on air.
        assertEquals("已为您切换至当前开播视频", toastText());
        Field url = PlayerControl.class.getDeclaredField("mPlayUrl");
        url.setAccessible(true);
        waitFor(() -> PlayerControl.getInstance().ismPlaying());
        // The player's private address must point at the server's files for the class's lesson,
        // proving the switch loaded it.
        assertTrue(((String) url.get(PlayerControl.getInstance())).startsWith(server.baseUrl() + "/files/c2intro_"));
    }

    /**
     * A free lesson whose file id is "v" followed by the id; the server serves its files under
     * that name.
     */
    private static VideoBean freeLesson(int id) {
        VideoBean lesson = new VideoBean();
        lesson.setId(id);
        lesson.setFileId("v" + id);
        lesson.setPlayTime("2024-03-01 10:00:00");
        lesson.setFree(true);
        return lesson;
    }

    @Test
    public void lessonsSwitchedBeforeTheirAddressesArriveAndAnotherDefinitionPlayTheirOwnFiles() throws Exception {
        ClassDetailBeginActivity act = openOwnedClass("13922220080", 1);
        ViewGroup root = act.findViewById(R.id.rl_header_class_detail);
        // Finds the ClientVodView among the header's children; if several matched, the last would
        // be used.
        ClientVodView vod = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ClientVodView) vod = (ClientVodView) root.getChildAt(i);
        }
        Field url = field(TXVodPlayer.class, "mUrl");
        TXVodPlayer player = vod.getmVodPlayer();
        // Two lessons are posted back to back, so the second is chosen before the file addresses
        // of the first have arrived.
        EventBus.getDefault().post(new VideoEvent(1, freeLesson(891)));
        EventBus.getDefault().post(new VideoEvent(1, freeLesson(892)));
        // The first lesson's addresses still reach the shared map, but the player must keep the
        // later choice.
        waitFor(() -> ClientVodView.urlMaps.containsKey("v891") && player.isPlaying());
        // The entry under key 20 of the first lesson's map is its own _sd file.
        assertTrue(ClientVodView.urlMaps.get("v891").get(20).getUrl().endsWith("/files/v891_sd.mp4"));
        // The player holds a file of the second lesson, so the late reply for the first did not
        // replace it.
        assertTrue(((String) url.get(player)).contains("/files/v892_"));

        // Advances the main looper's clock by 100 ms before the controller taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        vod.findViewById(R.id.tv_vod_controller_fullscreen).performClick();
        String before = (String) url.get(player);
        // Changing the definition in full screen must load another file, still of the second
        // lesson.
        vod.findViewById(R.id.tv_vod_controller_quality).performClick();
        String after = (String) url.get(player);
        assertNotEquals(before, after);
        assertTrue(after.contains("/files/v892_"));
    }

    @Test
    public void theClassPlayerGoesOnAfterASeekAPauseAndADroppedLiveStream() throws Exception {
        registerAndBuy("13922220081", 2);
        ClassDetailunBeginActivity sales = PurchaseTest.openClass(2);
        tap(sales.findViewById(R.id.btn_buy_class_3));
        ActivityController<ClassDetailBeginActivity> page = Robolectric.buildActivity(ClassDetailBeginActivity.class,
                shadowOf(sales).getNextStartedActivity()).setup();
        loaded(page.get());
        PlayerControl control = PlayerControl.getInstance();
        waitFor(control::ismPlaying);
        // Seeks the class player to 30; the pause and resume that follow must not lose playback or
        // position.
        control.seekVideoIndex(30);
        page.pause().resume();
        // Reads the player's private playing, paused and position fields: still playing, not
        // paused, at 30.
        assertEquals(Arrays.asList(true, false, 30), Arrays.asList(player("mPlaying"), player("mPaused"), player("mPosition")));

        String live = server.baseUrl() + "/live/room2.flv";
        // Switches the class player to a live stream served by the test server; after a pause and
        // resume it must still be on that address.
        control.startPlay(live);
        page.pause().resume();
        assertEquals(Arrays.asList(true, live), Arrays.asList(player("mPlaying"), player("mUrl")));
        ((TXLivePlayer) field(PlayerControl.class, "mTXLivePlayer").get(control)).stopPlay(false);
        // The live player was stopped directly, then the controller is handed the lost-network
        // event; it must be playing again afterwards.
        control.onPlayEvent(-2301, null);// the network is lost
        assertEquals(true, player("mPlaying"));
    }

    /** What the stand-in player of the class screen was last handed. */
    private static Object player(String name) throws ReflectiveOperationException {
        // Reads the named private field of the TXLivePlayer that PlayerControl keeps in
        // mTXLivePlayer.
        return field(TXLivePlayer.class, name).get(field(PlayerControl.class, "mTXLivePlayer").get(PlayerControl.getInstance()));
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void aFreeLessonNotBegunTellsWhenItStarts() {
        // The user is registered but buys nothing, and row 1 of class 1's course tab is a free
        // lesson not yet begun.
        registerThroughApp("13922221801", "secret123");
        ClassDetailunBeginActivity page = PurchaseTest.openClass(1);
        ClassCourseFg tab = PurchaseTest.courseTab(page);
        tap(PurchaseTest.row((RecyclerView.Adapter) tab.adapter, (ViewGroup) tab.getView(), 1));
        ClassDetailBeginActivity act = Robolectric.buildActivity(ClassDetailBeginActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView hint = act.findViewById(R.id.id_class_detail_des_title);
        // The screen replaces its header with the next-lesson notice; the start time shown below
        // it comes from the catalogue.
        waitFor(() -> "下节课预告:".equals(hint.getText().toString()));
        assertEquals("2030-01-10 20:00准时开课", ((TextView) act.findViewById(R.id.id_class_detail_des_btn)).getText().toString());
    }

    @Test
    public void aSecondPageOfLessonsJoinsTheScheduleOpenOnceAndNumberedOn() throws IOException {
        // Adds 19 copied courses, ids 60 to 78, each with one copied lesson, ids 600 to 618,
        // linked to it by course_id.
        useCatalogue(cat -> {
            for (int i = 0; i < 19; i++) {
                copyFirst(cat, "courses", 60 + i);
                copyFirst(cat, "videos", 600 + i).put("course_id", 60 + i);
            }
        });
        ClassDetailBeginActivity act = openOwnedClass("13922220082", 1);
        RecyclerView schedule = ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(), CourseScheduleFg.class)
                .getView().findViewById(R.id.ptr_recyclerView)).mRecyclerView;
        UserExpandableAdapter rows = (UserExpandableAdapter) schedule.getAdapter();
        ClockRecordAdapter lessons = (ClockRecordAdapter) ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(),
                ClassClockFg.class).getView()).mRecyclerView.getAdapter();
        // The first page gives 41 schedule rows; scrolling the list far down asks for the next
        // page.
        waitFor(() -> rows.getDataSize() == 20 + 21);
        schedule.scrollBy(0, 100000);
        waitFor(() -> lessons.getDataSize() > 21);
        // The second page must add exactly one lesson, 21 to 22, and two schedule rows, 41 to 43.
        assertEquals(22, lessons.getDataSize());
        assertEquals(21 + 22, rows.getDataSize());
        // The new lesson at index 21 is tagged "21-1", so numbering carries on from the first page
        // instead of restarting.
        assertEquals("21-1", lessons.getItemDats(21).getCourseTag());
    }

    @Test
    public void aCourseWithNoLessonsYetIsListedOnceAndOpensNoError() throws IOException {
        // Class 5 gets two courses: 70 with no lessons, and 71 with the single lesson 710.
        useCatalogue(cat -> {
            copyFirst(cat, "classes", 5);
            copyFirst(cat, "courses", 70).put("class_id", 5);
            copyFirst(cat, "courses", 71).put("class_id", 5);
            copyFirst(cat, "videos", 710).put("course_id", 71);
        });
        TeachClassBean bean = new TeachClassBean();
        bean.setId(5);
        // The screen is opened without the rights check, since only the schedule listing is
        // tested.
        ClassDetailBeginActivity act = Robolectric.buildActivity(ClassDetailBeginActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ClassDetailBeginActivity.class).putExtra("teachClassBean", bean)).setup().get();
        UserExpandableAdapter rows = (UserExpandableAdapter) ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(),
                CourseScheduleFg.class).getView().findViewById(R.id.ptr_recyclerView)).mRecyclerView.getAdapter();
        waitFor(() -> rows.getDataSize() > 0);
        // the empty course's header, then the other course's header and its lesson
        assertEquals(3, rows.getDataSize());
        // No toast at all means the empty course raised no error.
        assertNull(toastText());
    }

    @Test
    public void ownerAsksTheTeacherAndRatesAPaidLesson() {
        ClassDetailBeginActivity act = openOwnedClass("13922220050", 2);
        // The ask button on the team tab opens AskQuestionPopup, the latest popup window.
        find(act.getSupportFragmentManager(), ClassTeamFg.class).getView().findViewById(R.id.tv_team_fg_ask).performClick();
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask instanceof AskQuestionPopup);
        ((EditText) ask.getContentView().findViewById(R.id.ed_ask_pop_content)).setText("什么时候止损？");
        ask.getContentView().findViewById(R.id.tv_pop_common_sure).performClick();
        waitFor(() -> "提交问题成功".equals(toastText()));

        TeachClassBean owned = new TeachClassBean();
        owned.setId(2);
        VideoBean lesson = new VideoBean();
        lesson.setId(202);
        // Asking for lesson 202 of class 2 leads the app to open the rating popup, SuggestPopup.
        SpendHeper.checkUserValuesStatus(act, lesson, owned);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SuggestPopup);
        View rate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ScaleRatingBar) rate.findViewById(R.id.rating_bar_pop_content)).setRating(4);
        ((ScaleRatingBar) rate.findViewById(R.id.rating_bar_pop_evaluate)).setRating(5);
        ((EditText) rate.findViewById(R.id.ed_suggest_pop_content)).setText("讲得很清楚");
        rate.findViewById(R.id.tv_pop_common_sure).performClick();
        waitFor(() -> "感谢您的宝贵评价".equals(ShadowToast.getTextOfLatestToast()));
        String route = "/sd/check_user_value.sduds";
        // The rating is read back from the server on the same route with lesson 202; the result's
        // suggest field must hold the text typed.
        assertEquals("讲得很清楚", JSON.parseObject(NetHelper.getComObserableBaseResp(route,
                MapParamsHelper.getAddAppointMap(route, 202)).blockingFirst().getResult()).getString("suggest"));
    }

    @Test
    public void billsListTheOrderOfAPurchase() {
        String sn = registerAndBuy("13922220060", 1);
        MyBillActivity act = Robolectric.setupActivity(MyBillActivity.class);
        RecyclerView bills = act.findViewById(R.id.rv);
        waitFor(() -> bills.getChildCount() > 0);
        // The first bill row shows the serial that registerAndBuy returned and the package name of
        // class 1.
        assertEquals("订单号: " + sn, ((TextView) bills.getChildAt(0).findViewById(R.id.dingdanhao)).getText().toString());
        assertEquals("入门套餐", ((TextView) bills.getChildAt(0).findViewById(R.id.banji)).getText().toString());

        // Recreating the screen as on a configuration change must still leave exactly one
        // BillFragment, not a second one added on top.
        MyBillActivity turned = Robolectric.buildActivity(MyBillActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BillFragment).count());
    }

    @Test
    public void aPaperInvoiceOfAnOrderIsRequestedWithItsRecipient() {
        registerAndBuy("13922220061", 1);
        MyBillActivity act = Robolectric.setupActivity(MyBillActivity.class);
        RecyclerView bills = act.findViewById(R.id.rv);
        waitFor(() -> bills.getChildCount() > 0);
        InvoiceReqTicketPop pop = new InvoiceReqTicketPop(act);
        // The popup is bound to the first bill row's record, so the request is for that order.
        pop.bindDatas((UserBuyRecordList) ((UserBuyRecordAdapter) bills.getAdapter()).getItem(0));
        View form = pop.getContentView();
        // Tapping zhizibg first selects the form whose fields are filled next.
        form.findViewById(R.id.zhizibg).performClick();
        int[] fields = {R.id.fapiaotaitou, R.id.qiyeshuihao, R.id.qiye_address, R.id.qiye_phone, R.id.bank_name,
                R.id.bank_account, R.id.xingming, R.id.phone_num, R.id.rev_address};
        // Every field gets the phone number except xingming, which gets the name checked against
        // the server.
        for (int id : fields) ((EditText) form.findViewById(id)).setText(id == R.id.xingming ? "张三" : "13922220061");
        form.findViewById(R.id.req_btn).performClick();
        waitFor(() -> "申请成功".equals(toastText()));
        // The server must have stored the invoice for this user with the name typed as user_name.
        assertEquals("张三", server.invoices(PurchaseTest.userId()).get(0).getString("user_name"));
    }
}
