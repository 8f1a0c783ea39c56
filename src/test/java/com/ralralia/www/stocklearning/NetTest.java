/*
 * Tests the reply rules behind each callback style the network layer offers: JsonCallBack through
 * getJsonDataWithParams and doObservable, a raw body turned into beans by NetworkCallBackHelper,
 * and AbsListNetworkCallback through NetworkResult. Each style is checked with a reply that has
 * data, one that is empty, and an expired token. Results land in got in order of arrival; each
 * test waits on its size and then reads entries by index. Exits counts the ExitEvents posted on
 * EventBus while it is registered around each test.
 */
package com.ralralia.www.stocklearning;

import com.ralralia.www.stocklearning.bean.ClassLiveRoomBean;
import com.ralralia.www.stocklearning.bean.CourseVideoBean;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.bean.SceneBean;
import com.ralralia.www.stocklearning.bean.TeacherBean;
import com.ralralia.www.stocklearning.bean.UserFollowBean;
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.LoginMainActivity;
import com.ralralia.www.stocklearning.utils.helper.NetworkCallBackHelper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.base.RetrofitCallBack;
import com.welvidor.framework.utils.util.NetworkResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reply rules every request rests on: data, no data (990506) and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class NetTest extends AppTest {

    public static class Exits {
        /**
         * Number of ExitEvents received since this instance was registered; each test creates a
         * fresh instance, so the count starts at zero.
         */
        int count;

        @Subscribe
        public void onExit(ExitEvent e) {
            count++;
        }
    }

    /**
     * Created once per test instance and registered on the shared default bus, so its count covers
     * only this test.
     */
    private final Exits exits = new Exits();
    /**
     * Order matters: tests read got.get(0), get(1) and so on in the order the calls were made.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void listen() {
        EventBus.getDefault().register(exits);
    }

    @After
    public void unlisten() {
        // Unregistering stops this test's listener from counting events posted by later tests on
        // the shared bus.
        EventBus.getDefault().unregister(exits);
    }

    @Test
    public void callRepliesGiveDataOrAnEmptyListAndAnExpiredSessionSignsOut() {
        NetHelper.getJsonDataWithParams("/sd/get_scene.sdlvd", MapParamsHelper.getHomeScene("/sd/get_scene.sdlvd"),
                new JsonCallBack<SceneBean>() {
                    @Override
                    public void onSuccessList(List<SceneBean> data) {
                        got.add(data);
                    }
                }, null);
        waitFor(() -> got.size() == 1);
        // Course id 999 gets an empty reply, which must still reach onSuccessList as an empty
        // list.
        NetHelper.getJsonDataWithParams("/sd/get_course_video.sdlvd",
                MapParamsHelper.getHomeVideo("/sd/get_course_video.sdlvd", 999L), new JsonCallBack<CourseVideoBean>() {
                    @Override
                    public void onSuccessList(List<CourseVideoBean> data) {
                        got.add(data);
                    }
                }, null);
        waitFor(() -> got.size() == 2);
        assertEquals("入门", ((SceneBean) ((List<?>) got.get(0)).get(0)).getName());
        assertTrue(((List<?>) got.get(1)).isEmpty());

        // The expired token makes the next call fail, which signs the user out and posts one
        // ExitEvent.
        UserManagerHelper.setUserToken("expired-token");
        NetHelper.getJsonDataWithParams("/sd/modify_user_profile.sduds", MapParamsHelper.getParamsMap("/sd/modify_user_profile.sduds"),
                new RetrofitCallBack<String>() {
                    @Override
                    public void onSuccess(String ss) {
                        got.add("success");
                    }

                    @Override
                    public void onFailure(String msg) {
                        got.add(msg);
                    }
                }, null);
        waitFor(() -> got.size() == 3);
        assertEquals("您的账号已在其他地方登录，请重新登录", got.get(2));
        assertFalse(UserManagerHelper.isLogined());
        assertEquals(1, exits.count);
    }

    @Test
    public void anObjectReplyWithAListInsideGoesToTheObjectCallback() {
        // Calls onSuccess with a JSON object directly, with no network: an object holding a list
        // field must go to onSuccessData, not onSuccessList.
        new JsonCallBack<InformationBean>() {
            @Override
            public void onSuccessData(InformationBean data) {
                got.add(data);
            }
        }.onSuccess("{\"id\":21,\"title\":\"本周市场回顾\",\"picList\":[{\"pic\":\"\"}]}");
        assertEquals(1, ((InformationBean) got.get(0)).getPicList().size());
    }

    @Test
    public void observableRepliesGiveDataOrAnEmptyListAndAnExpiredSessionSignsOut() {
        // Class 2 gives data and class 4 gives an empty reply; each wait expects the list to have
        // grown by one.
        for (int classId : new int[]{2, 4}) {
            String route = "/sd/get_class_live.sdlvd";
            NetHelper.doObservable(NetHelper.getComObserableBaseResp(route, MapParamsHelper.getAuthClass(route, classId)),
                    new JsonCallBack<ClassLiveRoomBean>() {
                        @Override
                        public void onSuccessList(List<ClassLiveRoomBean> data) {
                            got.add(data);
                        }
                    });
            waitFor(() -> got.size() == (classId == 2 ? 1 : 2));
        }
        assertEquals(1, ((ClassLiveRoomBean) ((List<?>) got.get(0)).get(0)).getStatus());
        assertTrue(((List<?>) got.get(1)).isEmpty());

        UserManagerHelper.setUserToken("expired-token");
        // Class 2 is granted first so that the expired session can be seen to drop it.
        SpendHeper.addAuthClass(2);
        String route = "/sd/get_user_appointment.sduds";
        NetHelper.doObservable(NetHelper.getComObserableBaseResp(route, MapParamsHelper.getParamsMap(route)),
                new JsonCallBack<String>() {
                    @Override
                    public void onFailure(String msg) {
                        got.add(msg);
                    }
                });
        waitFor(() -> got.size() == 3);
        // The doObservable path gives a different sign-out message from the call path tested
        // above.
        assertEquals("您的账号已在其他地方登录，请及时修改密码。", got.get(2));
        assertFalse(UserManagerHelper.isLogined());
        assertFalse(SpendHeper.isClassAuth(2));
        assertEquals(1, exits.count);
    }

    @Test
    public void bodyHelperReadsListsAndSendsAnExpiredSessionToLogin() {
        // The login screen is the context passed to the helper, so the login screen the helper
        // starts can be read from it.
        LoginMainActivity act = Robolectric.setupActivity(LoginMainActivity.class);
        UserManagerHelper.setUserToken("expired-token");
        // The token is already expired, yet the teacher and post reads still come back with data
        // or an empty list.
        read(act, "/sd/get_teacher.sdlvd", MapParamsHelper.getTeacher(), TeacherBean.class);
        read(act, "/sd/get_info.sdlvd", MapParamsHelper.getTeacherDynamic(0, 999), InformationBean.class);
        read(act, "/sd/get_user_follow.sduds", MapParamsHelper.getUserFollow(), UserFollowBean.class);
        assertEquals(3, ((List<?>) got.get(0)).size());
        assertTrue(((List<?>) got.get(1)).isEmpty());
        // The expired follow read gives an empty list; the sign-out shows up as the toast and the
        // started login screen.
        assertTrue(((List<?>) got.get(2)).isEmpty());
        assertEquals("您的账号已在其他地方登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Read as MyStudyActivity does: the body is turned into beans on the IO thread. */
    private void read(LoginMainActivity act, String route, Map<String, Object> params, Class<?> type) {
        // Target size for this read. Both success and error add to got, so a failure still ends
        // the wait; the later casts would then fail instead.
        int n = got.size() + 1;
        NetHelper.getComObserable(route, params, true).subscribeOn(Schedulers.io())
                .map(body -> NetworkCallBackHelper.responseBody2BeanList(act, body, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(got::add, got::add);
        waitFor(() -> got.size() == n);
    }

    @Test
    public void listCallbackGivesDataOrAnEmptyListAndDropsAnExpiredToken() {
        NetworkResult.getInstance().executeObsStr(NetHelper.getComObserable("/sd/get_teacher.sdlvd", MapParamsHelper.getTeacher(), false),
                new AbsListNetworkCallback<TeacherBean>() {
                    @Override
                    public void onSuccess(List<TeacherBean> data) {
                        got.add(data);
                    }
                });
        waitFor(() -> got.size() == 1);
        NetworkResult.getInstance().executeObsStr(NetHelper.getComObserable("/sd/get_info.sdlvd", MapParamsHelper.getTeacherDynamic(0, 999), false),
                new AbsListNetworkCallback<InformationBean>() {
                    @Override
                    public void onSuccess(List<InformationBean> data) {
                        got.add(data);
                    }
                });
        waitFor(() -> got.size() == 2);
        assertEquals("王老师", ((TeacherBean) ((List<?>) got.get(0)).get(0)).getName());
        assertTrue(((List<?>) got.get(1)).isEmpty());

        UserManagerHelper.setUserToken("expired-token");
        UserFollowHelper.getUserFollows(new AbsListNetworkCallback<UserFollowBean>() {
            @Override
            public void onSuccess(List<UserFollowBean> data) {
                got.add(data);
            }

            @Override
            public void onFail(String e) {
                got.add(e);
            }
        });
        waitFor(() -> got.size() == 3);
        assertEquals("您的账号已在其他地方登录，请重新登录", got.get(2));
        assertFalse(UserManagerHelper.isLogined());
        // Unlike the other two styles, this path signs out without posting an ExitEvent.
        assertEquals(0, exits.count);
    }

    @Test
    public void loginStateFollowsTheStoredSessionAndClearingDropsWhatItGranted() {
        registerThroughApp("13922220001", "secret123");
        assertEquals("13922220001", UserManagerHelper.getInstance().getUserDetailInfo().getMobile());
        SpendHeper.addAuthClass(1);
        UserManagerHelper.addAppointData(101);
        // Clearing must drop the login, the class authorisation and the appointment that were set
        // just above.
        UserManagerHelper.clearUserInfos();
        assertFalse(UserManagerHelper.isLogined());
        assertFalse(SpendHeper.isClassAuth(1));
        assertFalse(UserManagerHelper.checkAppointStatus(101));
    }
}
