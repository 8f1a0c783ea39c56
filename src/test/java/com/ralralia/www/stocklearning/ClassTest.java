package com.ralralia.www.stocklearning;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.ClassDetailBeginActivity;
import com.ralralia.www.stocklearning.ui.act.ClassDetailunBeginActivity;
import com.ralralia.www.stocklearning.ui.act.MyBillActivity;
import com.ralralia.www.stocklearning.ui.adapter.ClockRecordAdapter;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassClockFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.ClassTeamFg;
import com.ralralia.www.stocklearning.ui.fragment.class_detail.CourseScheduleFg;
import com.ralralia.www.stocklearning.ui.pop.AskQuestionPopup;
import com.ralralia.www.stocklearning.ui.pop.SuggestPopup;
import com.ralralia.www.stocklearning.ui.view.ratingbar.ScaleRatingBar;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.ralralia.www.stocklearning.utils.live.PlayerControl;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What an owner of a class writes from the class screen (J12-J14), and the bills (J27). */
@RunWith(RobolectricTestRunner.class)
public class ClassTest extends AppTest {

    private static String registerAndBuy(String phone, int classId) {
        registerThroughApp(phone, "secret123");
        return server.recordPurchase(PurchaseTest.userId(), classId);
    }

    /** Opens the class as the sales page does once auth_class has answered "owned". */
    private static ClassDetailBeginActivity openOwnedClass(String phone, int classId) {
        registerAndBuy(phone, classId);
        return openOwnedClass(classId);
    }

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
        RecyclerView clock = ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(), ClassClockFg.class).getView()).mRecyclerView;
        waitFor(() -> clock.getAdapter().getItemCount() > 0);
        return act;
    }

    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast_warm_str);
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v).getText().toString();
    }

    @Test
    public void ownerChecksInToTheLiveClassAndBooksALessonNotBegun() {
        ClassDetailBeginActivity act = openOwnedClass("13922220040", 2);
        View checkIn = act.findViewById(R.id.tv_fg_schedule_manager_1);
        waitFor(() -> checkIn.getVisibility() == View.VISIBLE && checkIn.getTag() != null);
        checkIn.performClick();
        waitFor(() -> "打卡成功".equals(toastText()));
        assertEquals(View.GONE, checkIn.getVisibility());

        server.recordPurchase(PurchaseTest.userId(), 1);
        act = openOwnedClass(1);
        View booking = act.findViewById(R.id.rl_record_1);
        waitFor(() -> booking.getTag() != null);
        act.findViewById(R.id.tv_schedule_order).performClick();
        waitFor(() -> "预约成功".equals(toastText()));
        assertEquals(View.GONE, booking.getVisibility());
        assertTrue(UserManagerHelper.checkAppointStatus((int) booking.getTag()));
    }

    @Test
    public void anOwnerEnteringALiveClassIsSwitchedToTheLessonOnAir() throws Exception {
        registerAndBuy("13922220070", 2);
        ClassDetailunBeginActivity page = PurchaseTest.openClass(2);
        tap(page.findViewById(R.id.btn_buy_class_3));
        loaded(Robolectric.buildActivity(ClassDetailBeginActivity.class, shadowOf(page).getNextStartedActivity()).setup().get());
        assertEquals("已为您切换至当前开播视频", toastText());
        Field url = PlayerControl.class.getDeclaredField("mPlayUrl");
        url.setAccessible(true);
        waitFor(() -> PlayerControl.getInstance().ismPlaying());
        assertTrue(((String) url.get(PlayerControl.getInstance())).startsWith(server.baseUrl() + "/files/c2intro_"));
    }

    @Test
    public void aSecondPageOfLessonsJoinsTheScheduleOpenOnceAndNumberedOn() throws IOException {
        useCatalogue(cat -> {
            for (int i = 0; i < 19; i++) {
                copyFirst(cat, "courses", 60 + i);
                copyFirst(cat, "videos", 600 + i).put("course_id", 60 + i);
            }
        });
        ClassDetailBeginActivity act = openOwnedClass("13922220080", 1);
        RecyclerView schedule = ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(), CourseScheduleFg.class)
                .getView().findViewById(R.id.ptr_recyclerView)).mRecyclerView;
        UserExpandableAdapter rows = (UserExpandableAdapter) schedule.getAdapter();
        ClockRecordAdapter lessons = (ClockRecordAdapter) ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(),
                ClassClockFg.class).getView()).mRecyclerView.getAdapter();
        waitFor(() -> rows.getDataSize() == 20 + 21);
        schedule.scrollBy(0, 100000);
        waitFor(() -> lessons.getDataSize() > 21);
        assertEquals(22, lessons.getDataSize());
        assertEquals(21 + 22, rows.getDataSize());
        assertEquals("21-1", lessons.getItemDats(21).getCourseTag());
    }

    @Test
    public void aCourseWithNoLessonsYetIsListedOnce() throws IOException {
        useCatalogue(cat -> {
            copyFirst(cat, "classes", 5);
            copyFirst(cat, "courses", 70).put("class_id", 5);
        });
        TeachClassBean bean = new TeachClassBean();
        bean.setId(5);
        ClassDetailBeginActivity act = Robolectric.buildActivity(ClassDetailBeginActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ClassDetailBeginActivity.class).putExtra("teachClassBean", bean)).setup().get();
        UserExpandableAdapter rows = (UserExpandableAdapter) ((PtrRefreshRecyclerView) find(act.getSupportFragmentManager(),
                CourseScheduleFg.class).getView().findViewById(R.id.ptr_recyclerView)).mRecyclerView.getAdapter();
        waitFor(() -> rows.getDataSize() > 0);
        assertEquals(1, rows.getDataSize());
    }

    @Test
    public void ownerAsksTheTeacherAndRatesAPaidLesson() {
        ClassDetailBeginActivity act = openOwnedClass("13922220050", 2);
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
        SpendHeper.checkUserValuesStatus(act, lesson, owned);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SuggestPopup);
        View rate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ScaleRatingBar) rate.findViewById(R.id.rating_bar_pop_content)).setRating(4);
        ((ScaleRatingBar) rate.findViewById(R.id.rating_bar_pop_evaluate)).setRating(5);
        rate.findViewById(R.id.tv_pop_common_sure).performClick();
        waitFor(() -> "感谢您的宝贵评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void billsListTheOrderOfAPurchase() {
        String sn = registerAndBuy("13922220060", 1);
        MyBillActivity act = Robolectric.setupActivity(MyBillActivity.class);
        RecyclerView bills = act.findViewById(R.id.rv);
        waitFor(() -> bills.getChildCount() > 0);
        assertEquals("订单号: " + sn, ((TextView) bills.getChildAt(0).findViewById(R.id.dingdanhao)).getText().toString());
        assertEquals("入门套餐", ((TextView) bills.getChildAt(0).findViewById(R.id.banji)).getText().toString());
    }
}
