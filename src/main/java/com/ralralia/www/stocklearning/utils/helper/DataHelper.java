/*
 * Static helpers that send analytics events (page, click, play), open screens by filling Bundles
 * for activities, show login and phone-binding dialogs, and format server dates. Two static fields
 * are shared state. loginType holds a pending login click event; the login openers and
 * updateLoginType set it, and doStatisticsClickLoginEvent sends it later. play_log_id carries the
 * id returned by one play log into the next request. Network calls go through NetHelper, with
 * parameters built by MapParamsHelper from the action path, and analytics failures are dropped.
 */
package com.ralralia.www.stocklearning.utils.helper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.UserBuyRecordList;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.AddFriendActivity;
import com.ralralia.www.stocklearning.ui.act.ClassDetailBeginActivity;
import com.ralralia.www.stocklearning.ui.act.ClassDetailunBeginActivity;
import com.ralralia.www.stocklearning.ui.act.CommonH5Activity;
import com.ralralia.www.stocklearning.ui.act.FreeVideoH5Activity;
import com.ralralia.www.stocklearning.ui.act.LoginMainActivity;
import com.ralralia.www.stocklearning.ui.act.user_login.LoginActivity;
import com.ralralia.www.stocklearning.ui.act.web.BuyPayH5Activity;
import com.ralralia.www.stocklearning.ui.pop.BindingPhoneDialog;
import com.ralralia.www.stocklearning.ui.pop.LoginWxDialog;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameActivityStack;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.BaseResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataHelper {

    /**
     * Null until a login opener or updateLoginType sets it. It is not cleared after sending, so
     * calling doStatisticsClickLoginEvent again reports the same event again.
     */
    public static EnumHelper.ClickType loginType;
    /**
     * Starts at 0 for the first play log in the process. It is static, so all content types share
     * one chain of ids for the life of the process.
     */
    public static int play_log_id =0;

    //页面打点
    public static void doStatisticsActivityEvent(EnumHelper.ActEvent event) {
        // The action path serves both as the request path and as input to the parameter builder,
        // so the two must stay the same string.
        String actions="/sd/add_page_log.dcs";
        Map<String, Object> sendMap = MapParamsHelper.getLogPageMap(actions,event);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        // The empty onFailure drops a failed log with no retry and no message to the user.
        NetHelper.doObservable(obs, new JsonCallBack<String>() {
            @Override
            public void onFailure(String error) {

            }
        });
    }

    //点击打点
    public static void doStatisticsClickEvent(EnumHelper.ClickType event) {
        String actions="/sd/add_click_log.dcs";
        Map<String, Object> sendMap = MapParamsHelper.getLogClickMap(actions,event);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<String>() {
            @Override
            public void onFailure(String error) {

            }
        });
    }

    //点击打点
    public static void doStatisticsClickLoginEvent() {
        // Sends nothing while loginType is still null.
        if (loginType != null) doStatisticsClickEvent(loginType);
    }

    //播放打点，返回的play_log_id留作下次上报
    public static void doStatisticsPlayEvent(int contentType, int contentId) {
        // The current play_log_id goes into the request, so the first call sends 0 and later calls
        // send the last id the server returned.
        String actions="/sd/add_play_log.dcs";
        Map<String, Object> sendMap = MapParamsHelper.getLogPlayMap(actions,contentType,contentId,play_log_id);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<String>() {
            @Override
            public void onSuccessData(String data) {
                JSONObject object=  JSON.parseObject(data);
                // The id is replaced only when the key is present. Otherwise the previous id is
                // kept and sent again next time.
                if(object.containsKey("play_log_id")){
                    play_log_id=object.getInteger("play_log_id");
                }
            }
            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * The bean travels under the key teachClassBean, which the detail activity reads back.
     */
    public static void openClassInfoAct(FrameActivity mAct, TeachClassBean bean) {
        Bundle mbundle=new Bundle();
        mbundle.putParcelable("teachClassBean",bean);
        mAct.startAct(ClassDetailunBeginActivity.class,mbundle);
    }

    public static void openBeginClassAct(FrameActivity mAct, TeachClassBean bean, VideoBean videoDate) {
        Bundle mbundle=new Bundle();
        mbundle.putParcelable("teachClassBean",bean);
        // video_key is added only when a video is given, so ClassDetailBeginActivity must cope
        // with the key being absent.
        if(videoDate!=null) mbundle.putParcelable("video_key",videoDate);
        mAct.startAct(ClassDetailBeginActivity.class,mbundle);
    }

    //打开测评
    public static void openTestH5Act(FrameActivity mAct, int id,int type) {
        Bundle mbundle=new Bundle();
        String url= MTConst.H5Url.Test_Evaluating;
        // Each replace swaps every occurrence of the placeholder. For example, id 12 and type 3
        // turn idValue into 12 and typeValue into 3, and DataKey becomes "12,3".
        String urlResult=url.replace("idValue",id+"").replace("typeValue",type+"");
        mbundle.putString("Base_url",urlResult);
        mbundle.putString("DataKey", id+","+type);
        // Request code 101 is what the caller's onActivityResult will see when the test page
        // returns.
        mAct.startActForResultBundle(CommonH5Activity.class, mbundle, 101);
        DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.TestBtn));
    }

    //免费视频
    public static void openFreeVideoH5Act(FrameActivity mAct, String id) {
        Bundle mbundle=new Bundle();
        // The id is appended straight to the base URL, with no separator or encoding added.
        String url= MTConst.H5Url.H5_Free_Video+id;
        mbundle.putString("Base_url",url);
        mbundle.putString("titleView","手绘视频");
        mAct.startAct(FreeVideoH5Activity.class,mbundle);
        DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.TestBtn));
    }

    //支付
    public static void openPayH5Act(FrameActivity mAct,UserBuyRecordList buyRocord) {
        Bundle mbundle=new Bundle();
        // String.format fills the template's placeholders in this order: pay type, serial number,
        // package id. The record id goes separately under Buy_ID.
        String url=String.format(MTConst.H5Url.H5_PAY_AGAIN,buyRocord.getPay_type(),buyRocord.getSn(),buyRocord.getPackage_id());
        mbundle.putString(BuyPayH5Activity.BASE_URL,url);
        mbundle.putInt(BuyPayH5Activity.Buy_ID,buyRocord.getId());
        mAct.startAct(BuyPayH5Activity.class,mbundle);
    }

    //添加助教
    public static void openFriendAct(FrameActivity mAct) {
        Bundle mbundle=new Bundle();
        // A logged-in user gets the QR image address from their detail info. Otherwise a fixed
        // image address is used, with the current time in milliseconds as v so each open gives a
        // different URL.
        if(UserManagerHelper.isLogined()){
            mbundle.putString("ERWEIMA",   UserManagerHelper.getInstance().getUserDetailInfo().getManager_weixin());
        }else{
            mbundle.putString("ERWEIMA", "https://www.qrcode-host.example/images/webimg/ewm_ghk.png?v="+System.currentTimeMillis());
        }
        // f_Type tells AddFriendActivity which case it is: 0 here, 1 in openTeacherAct.
        mbundle.putInt("f_Type",0);
        mAct.startAct(AddFriendActivity.class,mbundle);
    }

    //添加老师
    public static void openTeacherAct(FrameActivity mAct,String url) {
        Bundle mbundle=new Bundle();
            mbundle.putString("ERWEIMA",url);
        mbundle.putInt("f_Type",1);
        mAct.startAct(AddFriendActivity.class,mbundle);
    }

    //default login
    public static void openDefLoginAct(FrameActivity mAct) {
        // The LoginBtn click type is recorded so the login click can be reported later.
        loginType=EnumHelper.getClickEvent(EnumHelper.LoginBtn);
        // The login click is recorded only through loginType; nothing is sent until
        // doStatisticsClickLoginEvent runs.
        commonOpenLogin(mAct);
    }

    /**
     * Only starts the login screen. Any analytics state must already be set by the caller.
     */
    public static void commonOpenLogin(FrameActivity mAct) {
        mAct.startAct(LoginMainActivity.class);
    }

    /**
     * Each openWxLogin call replaces it, so only the latest dialog is held.
     */
    private static LoginWxDialog wxDialog;

    @SuppressLint("CheckResult")
    public static void openBindingDialog(boolean isAuto) {
        // Automatic calls stop once the local_wx_login preference is true, while manual calls
        // ignore that flag. An already bound phone stops both kinds.
        if((isAuto&&SavePreference.getBoolean(FrameApplication.getFrameContext(),"local_wx_login")))return;
        if(UserManagerHelper.isBindingPhone())return;
        // The flag is saved before the delay, so a second automatic call returns at the first
        // check even if the first dialog never appears.
        SavePreference.save(FrameApplication.getFrameContext(),"local_wx_login",true);
        // The delay is 1500 ms for automatic calls and 10 ms for manual ones. observeOn moves the
        // callback to the main thread, where the dialog can be built.
        Observable.timer(isAuto?1500:10, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The top activity is read when the timer fires, not when the method was called,
                // and it is cast to FrameActivity.
                BindingPhoneDialog bindDialog=new BindingPhoneDialog((FrameActivity)FrameActivityStack.create().topActivity());
                bindDialog.showCenter();
            }
        });
    }

    public static void openLogin(FrameActivity mAct) {
        mAct.startAct(LoginActivity.class);
    }

    public static void openWxLogin(FrameActivity mAct) {
        wxDialog=new LoginWxDialog(mAct);
        wxDialog.showCenter();
    }


    /**
     * With an empty or null name, loginType is left as it was (possibly null or an older event)
     * and login still opens.
     */
    public static void openLoginActBuy(FrameActivity mAct,String name) {
        if(!TextUtils.isEmpty(name)) {
            loginType = EnumHelper.getClickEvent(EnumHelper.LoginBtn);
            // Calls setName on the object returned by getClickEvent(LoginBtn). If that object is
            // shared, the name stays for later users of it.
            loginType.setName(name + "-立即报名");
        }
        commonOpenLogin(mAct);
    }

    /**
     * There is no empty check here, so a null name gives the text "null-立即关注".
     */
    public static void openLoginActAttention(FrameActivity mAct,String name) {
        loginType=EnumHelper.getClickEvent(EnumHelper.LoginBtn);
        loginType.setName(name+ "-立即关注");
        commonOpenLogin(mAct);
    }

    /**
     * Sets the pending login event's name without opening any screen.
     */
    public static void updateLoginType(String name) {
        loginType=EnumHelper.getClickEvent(EnumHelper.LoginBtn);
        loginType.setName(name);
    }

    public static String getClassDateFormat(String time) {
      // The pattern yields a four-digit year, two-digit month and two-digit day joined by hyphens.
      return   getDateFormat(time,"yyyy-MM-dd");
    }
    @SuppressLint("SimpleDateFormat")
    public  static String getDateFormat(String time,String pattern) {
        // Parsing of the server string is left to DateUtils.serverToDate.
        Date mDate = DateUtils.serverToDate(time);
        // A new SimpleDateFormat is made on each call and formats in the default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(mDate);
    }
}
