/*
 * Decides what happens when a user tries to buy a course, and keeps track of which courses the
 * user has joined. The shared static map UserManagerHelper.authClassMap, keyed by class id, links
 * the methods. getAuthClass fills the map from a server reply. isClassAuth and isJoinClass read
 * it. checkUserValuesStatus needs the class to be in the map before it sends its request. Playback
 * records are also reported here. Every network call is skipped when the user is not logged in.
 */
package com.ralralia.www.stocklearning.utils.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.pop.CompleteDataDialog;
import com.ralralia.www.stocklearning.ui.pop.CompleteRiskDialog;
import com.ralralia.www.stocklearning.ui.pop.SuggestPopup;
import com.ralralia.www.stocklearning.ui.view.webview.WebHelper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.db.entity.UserDetailBean;
import com.welvidor.framework.utils.util.BaseResp;

import io.reactivex.Observable;

/**
 * Description: 课程是否购买工具类
 */
public class SpendHeper {

    /**
     * 判断课程状态
     *
     * @param mActivity
     */
    public static void getSpendState(FrameActivity mActivity, int classKey) {
        // The checks run in a fixed order. An incomplete profile shows the data dialog, which
        // carries the class id. Otherwise, a true risk status shows the risk dialog. Only when
        // neither applies does it open the purchase page. The user detail bean must be non-null.
        UserDetailBean mDetailBean = UserManagerHelper.getInstance().getUserDetailInfo();
        if (!mDetailBean.getCompleteState()) {
            CompleteDataDialog completeDialog = new CompleteDataDialog(mActivity);
            completeDialog.setClassId(classKey);
            completeDialog.showCenter();
        } else {
            if (UserManagerHelper.getInstance().getRiskStatus()) {
                CompleteRiskDialog completeDialog = new CompleteRiskDialog(mActivity);
                completeDialog.showCenter();
            } else {
                WebHelper.getToBuyClass(mActivity, classKey);
            }
        }
    }


    /**
     * Opens the purchase page directly, skipping the profile and risk checks.
     */
    public static void getSpendState2(FrameActivity mActivity, int classKey) {
        WebHelper.getToBuyClass(mActivity, classKey);
    }

    /**
     * The stored value is always true, because only the presence of the key matters. Adding the
     * same id again just overwrites it.
     */
    public static void addAuthClass(int ids) {
        UserManagerHelper.authClassMap.put(ids, true);
    }

    public static boolean isClassAuth(int ids) {
        return UserManagerHelper.authClassMap.containsKey(ids);
    }

    /**
     * True as soon as at least one class id has been added.
     */
    public static boolean isJoinClass() {
        return !UserManagerHelper.authClassMap.isEmpty();
    }

    /**
     * 获取用户是否加入课程
     */
    public static void getAuthClass(final TeachClassBean classBean) {
        // The request is asynchronous, so the map changes only after the reply arrives. Reading
        // isClassAuth straight after this call can still return false.
        if (UserManagerHelper.isLogined()) {
            final String actions = "/sd/auth_class.sducs";
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions,
                    MapParamsHelper.getAuthClass(actions, classBean.getId()));
            NetHelper.doObservable(obs, new JsonCallBack<String>() {
                @Override
                public void onSuccessData(String data) {
                    JSONObject json = JSON.parseObject(data);
                    // The key check comes first so a reply without auth_result is ignored. For
                    // example, {"auth_result":1} adds the id, while {"auth_result":0} leaves the
                    // map unchanged.
                    if (json.containsKey("auth_result") && json.getInteger("auth_result") == 1) {
                        addAuthClass(classBean.getId());
                    }
                }
            });
        }
    }

    /**
     * 获取判断用户是否能添加投资建议
     */
    public static void checkUserValuesStatus(final FrameActivity act, final VideoBean video, final TeachClassBean classBean) {
        // All three conditions must hold. The user must be logged in, the video must not be free,
        // and the class id must already be in the auth map.
        if (UserManagerHelper.isLogined() && !video.isFree() && isClassAuth(classBean.getId())) { //登录且视频为收费视频且加入该课程后才可检测用户状态
            String actions = "/sd/check_user_value.sduds";
            Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions,
                    MapParamsHelper.getAddAppointMap(actions, video.getId()));
            NetHelper.doObservable(observable, new JsonCallBack<String>() {
                // Only the failure callback is overridden here. A failed check opens the
                // suggestion popup at the bottom, filled with the class and the video.
                @Override
                public void onFailure(String e) {
                    final SuggestPopup suggestPopup = new SuggestPopup(act);
                    suggestPopup.setClassDetail(classBean);
                    suggestPopup.setVideoDetail(video);
                    suggestPopup.showBottom();
                }
            });
        }
    }


    /**
     * 添加用户观看记录
     */
    public static void addPlayRecord(VideoBean video, final float time) {
        // A null video or a logged-out user sends nothing. The cast drops the fraction of the
        // time, so 12.9 is sent as 12. Failures are ignored.
        if (UserManagerHelper.isLogined() && null != video) {
            final String actions = "/sd/add_user_play_record.sduds";
            Observable<BaseResp<String>> observable = NetHelper.getComObserableBaseResp(actions,
                    MapParamsHelper.getAddPlayRecordMap(actions, video.getId(), (int) time));
            NetHelper.doObservable(observable, new JsonCallBack<String>() {
                @Override
                public void onFailure(String e) {

                }
            });
        }
    }


}
