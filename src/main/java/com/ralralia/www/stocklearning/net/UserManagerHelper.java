/*
 * Holds the signed-in user's state. The token, union id and phone live in SavePreference, the
 * detail record is cached in the singleton and backed by UserDetailInfoBusiness, and risk and
 * appointment data are fetched through NetHelper and kept in memory. Requests run asynchronously,
 * so riskBean and the appointment map stay empty until their replies arrive. clearUserInfos is the
 * sign-out path: it removes the token, which makes isLogined false, and it empties the cached
 * maps; NetHelper calls it on code 990502.
 */
package com.ralralia.www.stocklearning.net;

import android.content.Context;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.bean.AppointmentBean;
import com.ralralia.www.stocklearning.bean.RiskBean;
import com.ralralia.www.stocklearning.ui.view.playerview.ClientVodView;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.db.business.UserDetailInfoBusiness;
import com.welvidor.framework.db.entity.UserDetailBean;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManagerHelper {
    private UserDetailBean userDetailInfo;
    private RiskBean riskBean;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once, under the JVM's class-initialisation locking.
     */
    private static class SingletonHolder {
        private static final UserManagerHelper mInstance = new UserManagerHelper();
    }

    public static UserManagerHelper getInstance() {
        return SingletonHolder.mInstance;
    }

    private UserManagerHelper() {

    }

    private static final String TokenKey = "userTokon";
    public final static String WX_LOGIN_YAG = "local_wx_login";
    public final static String KEY_USER_UNION_ID = "KEY_USER_UNION_ID";

    /**
     * Logged in means only that a non-empty token is stored; the token is not checked against the
     * server.
     */
    public static boolean isLogined() {
        String strToken = SavePreference.getStr(FrameApplication.getFrameContext(),
                TokenKey);
        return EmptyUtils.isNotEmpty(strToken);
    }

    public static String getUserToken() {
        return SavePreference.getStr(FrameApplication.getFrameContext(), TokenKey);
    }

    public static void setUserToken(String tokenValues) {
        SavePreference.save(FrameApplication.getFrameContext(), TokenKey,
                tokenValues);
    }

    public static void setUnionId(String unionId) {
        SavePreference.save(FrameApplication.getFrameContext(), KEY_USER_UNION_ID,
                unionId);
    }

    public static String getUnionId() {
        return SavePreference.getStr(FrameApplication.getFrameContext(),
                KEY_USER_UNION_ID);
    }

    public static String getUserPhone() {
        return SavePreference.getStr(FrameApplication.getFrameContext(),
                "phoneNum");
    }

    public static String getUserPassWord() {
        return SavePreference.getStr(FrameApplication.getFrameContext(),
                "phonePsd");
    }

    public static void saveUserPhone(String userPhone) {
        // Uses the context-free overload of save, unlike the other setters; getUserPhone reads the
        // same key.
        SavePreference.save("phoneNum", userPhone);
    }

    public UserDetailBean getUserDetailInfo() {
        // Tries the cache first, then the database row keyed by the stored local_user_id. If
        // neither exists, a guest bean with an empty avatar is built and cached, so later calls
        // return that guest bean without querying again until updateUserDetailInfo or
        // clearUserInfos resets the field.
        if (userDetailInfo == null) {
            userDetailInfo = UserDetailInfoBusiness.getInstance().queryBykey(
                    SavePreference.getStr(FrameApplication.getFrameContext(),
                            "local_user_id"));
        }
        if (userDetailInfo == null) {
            userDetailInfo = new UserDetailBean();
            userDetailInfo.setAvatar_path("");
            userDetailInfo.setNickname("游客");
        }
        return userDetailInfo;
    }

    public void updateUserDetailInfo(UserDetailBean bean) {
        // A non-empty bean is saved and cached. An empty one triggers a reload from the database,
        // which can leave the cache null so the next getUserDetailInfo tries again.
        if (EmptyUtils.isNotEmpty(bean)) {
            UserDetailInfoBusiness.getInstance().createOrUpdate(bean);
            this.userDetailInfo = bean;
        } else {
            this.userDetailInfo = UserDetailInfoBusiness.getInstance().queryBykey(
                    SavePreference.getStr(FrameApplication.getFrameContext(),
                            "local_user_id"));
        }
    }

    public static void refreshUserDetailInfo(Context context) {
        String actions = "/sd/get_my_profile.sduds";
        Observable<BaseResp<String>> observable = NetHelper
                .getComObserableBaseResp(actions, MapParamsHelper.getParamsMap(actions));
        // On success the parsed profile replaces both the database row and the cache; failures go
        // only to the default JsonCallBack handling.
        NetHelper.doObservable(observable, new JsonCallBack<UserDetailBean>() {
            @Override
            public void onSuccessData(UserDetailBean data) {
                UserManagerHelper.getInstance().updateUserDetailInfo(data);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 清除登录信息；本地保存的用户资料仅将DiscountKey置空
     */
    public static void clearUserInfos() {
        // The cached bean is written back with an empty discount key and the cache is dropped, so
        // the next getUserDetailInfo re-reads from the database. Nothing is written if no bean was
        // cached.
        if (UserManagerHelper.getInstance().userDetailInfo != null) {
            UserManagerHelper.getInstance().userDetailInfo.setDiscounts_key("");
            UserDetailInfoBusiness.getInstance().createOrUpdate(UserManagerHelper.getInstance().userDetailInfo);
            UserManagerHelper.getInstance().userDetailInfo = null;
        }
        // Both union ids go: the WeChat login's ("union_id") and the bound one of setUnionId.
        SavePreference.remove(BaseApplication.getAppContext(), "union_id");
        SavePreference.remove(BaseApplication.getAppContext(), KEY_USER_UNION_ID);
        // This is the same key as TokenKey.
        SavePreference.remove(BaseApplication.getAppContext(), "userTokon");
        appointmentMaps.clear();
        authClassMap.clear();
        ClientVodView.urlMaps.clear();
        UserFollowHelper.clearUserFollowData();
    }

    public void getRiskInfo() {
        String actions = "/sd/get_user_risk.sduds";
        Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(
                actions, MapParamsHelper.getParamsMap(actions));
        NetHelper.doObservable(observable, new JsonCallBack<RiskBean>() {
            @Override
            public void onSuccessData(RiskBean data) {
                UserManagerHelper.this.riskBean = data;
            }
        });
    }

    public RiskBean getRiskBean() {
        return riskBean;
    }

    public boolean getRiskStatus() {
        // True while no risk reply has arrived, and otherwise whatever isNotTestTag reports.
        return riskBean == null || riskBean.isNotTestTag();
    }

    public static Map<Integer, Boolean> authClassMap = new HashMap<>();
    private static Map<Integer, AppointmentBean> appointmentMaps = new HashMap<>();

    public void getAppointmentData() {
        String actions = "/sd/get_user_appointment.sduds";
        Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(
                actions, MapParamsHelper.getParamsMap(actions));
        NetHelper.doObservable(observable, new JsonCallBack<AppointmentBean>() {
            @Override
            public void onSuccessList(List<AppointmentBean> data) {
                // A successful reply replaces all entries, keyed by video id, and a later
                // duplicate id overwrites the earlier one.
                appointmentMaps.clear();
                for (AppointmentBean item : data) {
                    appointmentMaps.put(item.getVideoId(), item);
                }
            }
        });
    }

    public static void addAppointData(int videoid) {
        // Stores an empty placeholder so checkAppointStatus turns true at once; the next
        // getAppointmentData reply overwrites the map.
        appointmentMaps.put(videoid, new AppointmentBean());
    }

    public static boolean checkAppointStatus(int ids) {
        return appointmentMaps.containsKey(ids);
    }

    public static boolean isGetDiscount(int classId) {
        // The class id is turned into a string before the discount check, so 12 becomes "12". A
        // guest bean is used when no user record exists.
        return UserManagerHelper.getInstance().getUserDetailInfo().isGainDiscount("" + classId);
    }

    public static boolean isBindingPhone() {
        return UserManagerHelper.getInstance().getUserDetailInfo().isBindingMobile();
    }
}
