/*
 * Builds the parameter maps for the app's network requests. Most methods call getParamsMap, which
 * makes an outer map holding "version" 1.0, the action path and a new empty map under "params".
 * They then fetch that inner map with getParamChildMap, fill it with request fields and return the
 * outer map. getBaseTokenMap and getUserInfos are exceptions: each builds a flat map with no inner
 * "params". Some builders read shared static state when they are called: the login state, user id
 * and token from UserManagerHelper, and the follow list in UserFollowHelper. getLoginWx and
 * getAutoLoginWx also set a flag in MTConst. Every call creates new maps, so results never share
 * instances.
 */
package com.ralralia.www.stocklearning.net;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralralia.www.stocklearning.bean.CourseBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.UserFollowBean;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.UserFollowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc : 网络请求实体参数
 */


public class MapParamsHelper {
    /**
     * 得到基本请求格式的HashMap
     *
     * @return
     */

    public static Map<String, Object> getBaseParamsMap() {
        // Returns a new, mutable, empty HashMap on every call. getBaseMap and getParamsMap use it
        // for both the outer request map and the inner "params" map, so the two are always
        // separate instances.
        return new HashMap<>();
    }

    /**
     * 自带token的MAP
     *
     * @return .
     */
    public static Map<String, Object> getBaseTokenMap() {
        // Builds a flat map, not the nested action/params shape. "version" is the Double 1.0, and
        // "token" is whatever UserManagerHelper.getUserToken returns at call time, so a token
        // obtained later is not picked up by a map already built.
        Map<String, Object> result = new HashMap<>();
        result.put("version", 1.0);
        result.put("token", UserManagerHelper.getUserToken());
        return result;
    }

    private static Map<String, Object> getBaseMap() {
        // Base of the nested shape; in this class only getParamsMap calls it.
        Map<String, Object> baseParamsMap = getBaseParamsMap();
        baseParamsMap.put("version", 1.0);
        return baseParamsMap;
    }

    public static Map<String, Object> getParamsMap(String actions) {
        // For actions "a" this produces {"version": 1.0, "action": "a", "params": {}}. Every
        // builder below relies on "params" being its own mutable map created here, because
        // getParamChildMap returns that same instance and puts on it show up in the returned outer
        // map.
        Map<String, Object> baseParams = getBaseMap();
        baseParams.put("action", actions);
        Map<String, Object> inparams = getBaseParamsMap();
        baseParams.put("params", inparams);
        return baseParams;
    }

    public static Map<String, Object> getParamChildMap(Map<String, Object> map) {
        // Returns the inner map by reference, not a copy, so callers write into it directly. The
        // unchecked cast assumes the map came from getParamsMap. A map with no "params" key yields
        // null, and a non-map value under that key throws ClassCastException.
        return (Map<String, Object>) map.get("params");
    }

    /**
     * 用户
     *
     * @param actions .
     * @param login_id .
     * @param passwd .
     * @return .
     */
    public static Map<String, Object> getLoginParams(String actions, String login_id, String passwd) {
        // The login id and password go into the inner map. "type" here is the Integer 1, while
        // several builders below send it as the String "1".
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("login_id", login_id);
        params.put("passwd", passwd);
        params.put("type", 1);
        return paramsMap;
    }

    public static Map<String, Object> getBannerParams(String actions, String position ){
        // Asks for the first ten banners of a position, since "from" 0 and "size" 10 are fixed.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("position", position);
        params.put("from", 0);
        params.put("size", 10);
        return paramsMap;
    }

    public static Map<String, Object> getSendCode(String actions, String phone) {
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        // Only the phone number and a fixed type are sent; no code is part of this request.
        params.put("type", "1");
        params.put("login_id", phone);
        return paramsMap;
    }

    public static Map<String, Object> getRegisterMap(String actions, String phone, String psd, String code) {
        // Registration sends the phone as "login_id" along with the password, the verification
        // code, "type" "1" and "source_id" "2". All three String arguments are put even when null,
        // since HashMap accepts null values.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        params.put("login_id", phone);
        params.put("passwd", psd);
        params.put("code", code);
        params.put("source_id", "2");
        return paramsMap;
    }

    public static Map<String, Object> getBindingPhoneMap(String actions, String phone, String code) {
        // Same keys as getCheckCodeMap, except that "type" is the Integer 1 instead of the String
        // "1".
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", 1);
        params.put("login_id", phone);
        params.put("code", code);
        return paramsMap;
    }

    public static Map<String, Object> getCheckCodeMap(String actions, String phone, String code) {
        // Sends the phone and code for checking, with "type" as the String "1".
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        params.put("login_id", phone);
        params.put("code", code);
        return paramsMap;
    }

    public static Map<String, Object> getLoginWx(String actions, String token) {
        // The static flag is set as a side effect of building the map, before any request goes
        // out. It stays true whatever happens to the request afterwards; getAutoLoginWx does the
        // same.
        MTConst.SaveUserInfo.isWxLogin = true;
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        // The argument is sent under "code", whereas getAutoLoginWx sends its argument under
        // "union_id".
        params.put("code", token);
        return paramsMap;
    }

    public static Map<String, Object> getAutoLoginWx(String actions, String token) {
        MTConst.SaveUserInfo.isWxLogin = true;
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        params.put("union_id", token);
        return paramsMap;
    }

    public static Map<String, Object> getLogin(String phone, String psd) {
        // Unlike getLoginParams, the action is fixed here and "type" is the String "1".
        Map<String, Object> paramsMap = getParamsMap("user/checkin");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        params.put("login_id", phone);
        params.put("passwd", psd);
        return paramsMap;
    }

    public static Map<String, Object> getUserInfos() {
        // Flat map with no inner "params". "version" here is the String "1.0" rather than the
        // Double put by getBaseMap, and the action path starts with a slash.
        Map<String, Object> paramsMap = getBaseParamsMap();
        paramsMap.put("version", "1.0");
        paramsMap.put("action", "/user/get_auth");
        return paramsMap;
    }

    public static Map<String, Object> getUserInfosByIds(ArrayList<Long> userIds) {
        // Only the first element of the list is sent, as a single "user_id". For example, [42, 7]
        // sends user_id 42 and ignores 7, and an empty list throws IndexOutOfBoundsException.
        Map<String, Object> paramsMap = getParamsMap("/user/get_user_detailinfo");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("user_id", userIds.get(0));
        return paramsMap;
    }

    public static Map<String, Object> getActivityMaps(String actions, EnumHelper.ActEvent act) {
        // Page-visit event: the url and page id both come from the ActEvent value passed in.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        //设备，1-WEB,2-h5,3-IOS,4-ANDROID
        params.put("terminal_type", 4);
        params.put("url", act.getUrl());
        params.put("page_id", act.getId());

        // Login state is read while the map is built. user_id goes into the inner map, while the
        // token goes into the outer map next to "action". For a guest, both keys are absent.
        if (UserManagerHelper.isLogined()) {
            params.put("user_id", UserManagerHelper.getInstance().getUserDetailInfo().getUser_id());
            paramsMap.put("token", UserManagerHelper.getUserToken());
        }
        return paramsMap;
    }

    /**
     * 点击事件
     *
     * @param actions .
     * @param click .
     * @return .
     */
    public static Map<String, Object> getClickMaps(String actions, EnumHelper.ClickType click) {
        // Same shape as getActivityMaps, with the ClickType id sent as "button_id" in place of url
        // and page id.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        //设备，1-WEB,2-h5,3-IOS,4-ANDROID
        params.put("terminal_type", 4);
        params.put("button_id", click.getId());
        if (UserManagerHelper.isLogined()) {
            params.put("user_id", UserManagerHelper.getInstance().getUserDetailInfo().getUser_id());
            paramsMap.put("token", UserManagerHelper.getUserToken());
        }
        return paramsMap;
    }

    public static Map<String, Object> getLoginDuanxin(String actions, String phone, String code) {
        // Same keys and values as getCheckCodeMap; only the actions string passed in tells the two
        // requests apart.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        params.put("login_id", phone);
        params.put("code", code);
        return paramsMap;
    }

    public static Map<String, Object> findPassword(String actions, String phone, String psd, String code) {
        // The new password goes under "new_passwd", not under "passwd" as in registration and
        // login.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        params.put("login_id", phone);
        params.put("new_passwd", psd);
        params.put("code", code);
        return paramsMap;
    }

    public static Map<String, Object> bindUserPhone(String phone, String smsCode) {
        // Fixed action path without a leading slash; "type" is the Integer 1, as in
        // getBindingPhoneMap.
        Map<String, Object> paramsMap = getParamsMap("bind_user_phone");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", 1);
        params.put("login_id", phone);
        params.put("code", smsCode);
        return paramsMap;
    }

    public static Map<String, Object> bindUserWechat(String code) {
        // Only the code and "type" "1" are sent; no phone or user id is added here.
        Map<String, Object> paramsMap = getParamsMap("/user/bind_user_wechat");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", "1");
        params.put("code", code);
        return paramsMap;
    }

    /**
     * 比赛
     * 获取老师
     *
     * @return .
     */
    public static Map<String, Object> getTeacher() {
        // getTeacher, getTeacherDetail and getTeacherRecommoned share this action and "type" 3.
        // They differ only in adding "teacher_id" or "size".
        Map<String, Object> paramsMap = getParamsMap("/sd/get_teacher.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", 3);
        return paramsMap;
    }

    /**
     * 获取老师详情 根据老师id
     */
    public static Map<String, Object> getTeacherDetail(int teacherId) {
        Map<String, Object> paramsMap = getParamsMap("/sd/get_teacher.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        // Same request as getTeacher, narrowed by "teacher_id".
        params.put("type", 3);
        params.put("teacher_id", teacherId);
        return paramsMap;
    }

    /**
     * 获取场景
     *
     * @return .
     */
    public static Map<String, Object> getScene() {
        // Fixed range: the first 20 scenes, with "from" 0.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_scene.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 20);
        params.put("from", 0);
        return paramsMap;
    }

    /**
     * 获取场景
     * 4条
     *
     * @return .
     */
    public static Map<String, Object> getHomeScene(String actions) {
        // Same fields as getScene, but with size 4 and an action chosen by the caller.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 4);
        params.put("from", 0);
        return paramsMap;
    }

    /**
     * 获取班级
     *
     * @param size
     * @param from
     * @param teacher_id
     * @param level
     * @param status
     * @param scene_id
     * @param sort_by
     * @return .
     */
    public static Map<String, Object> getClassInfo(long size, long from, @Nullable Integer teacher_id,
                                                   @Nullable Integer level, @Nullable Integer status,
                                                   @Nullable Integer scene_id, @Nullable String sort_by) {
        // Paging values come in as long. Each nullable filter below is put only when non-null, so
        // an unset filter sends no key at all rather than a null value.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_class.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", size);
        params.put("from", from);
        if (teacher_id != null) {
            params.put("teacher_id", teacher_id);
        }
        if (level != null) {
            params.put("level", level);
        }
        if (status != null) {
            params.put("status", status);
        }
        if (scene_id != null) {
            params.put("scene_id", scene_id);
        }
        // The sort column falls back to "ctime" for both null and the empty string: null gives
        // "ctime", "" gives "ctime", and "price" gives "price". "sort_type" is always "desc"; this
        // method offers no way to change it.
        if (sort_by != null) {
            if (sort_by.equals("")) {
                params.put("sort_by", "ctime");
            } else params.put("sort_by", sort_by);
        } else {
            params.put("sort_by", "ctime");
        }
        params.put("sort_type", "desc");
        return paramsMap;
    }

    /**
     * 获取 科普干货视频
     *
     * @param from
     * @return .
     */
    public static Map<String, Object> getDepth(int from) {
        // getDepth, getNewsFlash, getTeacherDynamic, getFocus and getHot all use this action with
        // page size 10. The numeric "type" (1 here, 0 for getNewsFlash, 2 for the rest) picks the
        // list, and "from" is passed through unchanged.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_info.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 10);
        params.put("from", from);
        params.put("type", 1);
        return paramsMap;
    }

    /**
     * 获取 股市快讯
     *
     * @param from
     * @return .
     */
    public static Map<String, Object> getNewsFlash(int from) {
        // Same as getDepth except "type" is 0.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_info.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 10);
        params.put("from", from);
        params.put("type", 0);
        return paramsMap;
    }

    /**
     * 获取 老师 动态
     *
     * @param from
     * @return .
     */
    public static Map<String, Object> getTeacherDynamic(int from, int teacherId) {
        // The type 2 list, narrowed to one teacher through "teacher_id".
        Map<String, Object> paramsMap = getParamsMap("/sd/get_info.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 10);
        params.put("from", from);
        params.put("teacher_id", teacherId);
        params.put("type", 2);
        return paramsMap;
    }

    /**
     * 关注老师动态
     *
     * @param from
     * @return .
     */
    public static Map<String, Object> getFocus(int from) {
        // The type 2 list, narrowed to followed teachers through the "follow" value built below.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_info.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 10);
        params.put("from", from);
        params.put("type", 2);

        // Joins the ids in the shared static follow list with commas: ids 3 and 7 give "3,7," at
        // this point. The list is read at call time, so later changes to it do not reach this map.
        StringBuilder builder = new StringBuilder();
        for (UserFollowBean followBean : UserFollowHelper.sUserFollowList) {
            builder.append(followBean.getId());
            builder.append(",");
        }

        // Removing the last character drops the trailing comma, turning "3,7," into "3,7". An
        // empty list leaves the builder empty, so "follow" becomes the Integer -1 instead of a
        // String, and the value's type depends on whether anything is followed.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            params.put("follow", builder.toString());
        } else {
            params.put("follow", -1);
        }
        return paramsMap;
    }

    /**
     * 最热 精彩回顾
     *
     * @param from
     * @return .
     */
    public static Map<String, Object> getHot(int from, int sort) {
        // The type 2 list with the caller's "sort" value added; no teacher or follow filter is
        // set.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_info.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 10);
        params.put("from", from);
        params.put("sort", sort);
        params.put("type", 2);
        return paramsMap;
    }


    /**
     * 获取老师 6个
     *
     * @return .
     */
    public static Map<String, Object> getTeacherRecommoned() {
        // Same action and type as getTeacher, with "size" set to 6; no "from" is sent.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_teacher.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("type", 3);
        params.put("size", 6);
        return paramsMap;
    }

    /**
     * 首页点播视频
     *
     * @return
     */
    public static Map<String, Object> getHomeVideo(String actions, long course_id) {
        // Delegates with size 6 and from 0, so it asks for the first six videos of the course.
        return getCourseVideo(actions, 6, 0, course_id);
    }

    /**
     * 点播视频
     *
     * @return
     */
    public static Map<String, Object> getCourseVideo(String actions, int size, int from, long course_id) {
        // "sort" is fixed at 1 on every call, including calls that come through getHomeVideo.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", size);
        params.put("from", from);
        params.put("course_id", course_id);
        params.put("sort", 1);
        return paramsMap;
    }

    /**
     * 首页直播
     * 默认1条 实时的
     *
     * @return
     */
    public static Map<String, Object> getHomeLiveRoom(String actions) {

        // Fixed values: size 1, from 0, status 1, and no live id, so "live_id" is left out.
        return getLiveRoom(actions, 1, 0, 1, null);
    }

    /**
     * 获取直播
     *
     * @param size      数量
     * @param from      开始
     * @param status    1开始 2暂停
     * @param liveId    直播Id
     * @return
     */
    public static Map<String, Object> getLiveRoom(String actions, @Nullable Integer size, @Nullable Integer from, int status, @Nullable Integer liveId) {
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        // size and from are put even when null, so their keys exist with null values. liveId is
        // handled differently: it is left out entirely when null.
        params.put("size", size);
        params.put("from", from);
        params.put("status", status);
        if (liveId != null) {
            params.put("live_id", liveId);
        }

        return paramsMap;
    }

    /**
     * 关注 取消关注
     *
     * @param teacherId
     * @param isWatch
     * @return
     */
    public static Map<String, Object> remoteUserFollow(int teacherId, boolean isWatch) {
        // The boolean maps to an int: true sends "is_follow" 1 and false sends 0.
        Map<String, Object> paramsMap = getParamsMap("sd/follow_teacher.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("teacher_id", teacherId);
        params.put("is_follow", isWatch ? 1 : 0);
        return paramsMap;
    }

    /**
     * 获取 刷新关注 信息
     *
     * @return
     */
    public static Map<String, Object> getUserFollow() {
        // Sends no fields, so the inner "params" map stays empty.
        Map<String, Object> paramsMap = getParamsMap("sd/get_user_follow.sduds");
        return paramsMap;
    }

    /**
     * 用户 认可 不认可
     *
     * @param id
     * @return
     */
    public static Map<String, Object> userTrendFollow(int id, int trend, int opt) {
        // id, trend and opt are passed through without range checks.
        Map<String, Object> paramsMap = getParamsMap("sd/add_user_info_trend.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("info_id", id);
        params.put("trend", trend);   //趋势（1：利好，2：利空）
        params.put("opt", opt);   //opt 操作（1：增加，2：减少）
        return paramsMap;
    }


    /**
     * 直播详情
     *
     * @param id 直播id
     * @return .
     */
    public static Map<String, Object> getLiveDetail(int id) {
        // Only "live_id" is sent.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_live.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("live_id", id);
        return paramsMap;
    }

    /**
     * 获取班级详情
     *
     * @param class_id
     * @return
     */
    public static Map<String, Object> getClassDetail(int class_id) {
        // Shares its action with getClassInfo, but only "class_id" is sent, with no paging or sort
        // fields.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_class.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("class_id", class_id);
        return paramsMap;
    }

    /**
     * 获取班级详情
     *
     * @param oldBean 之前实例，用作更新
     * @return
     */
    public static Map<String, Object> getClassDetailInfo(String actions, @Nullable TeachClassBean oldBean) {
        // Takes the class id from the given bean and adds a fixed "show_status" of 1.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("class_id", oldBean.getId());
        params.put("show_status", 1);
        return paramsMap;
    }

    /**
     * 获取 用户 购买记录
     */
    public static Map<String, Object> getUserRecord(int pager) {
        // The argument is sent as "from" with a fixed page size of 10.
        Map<String, Object> paramsMap = getParamsMap("sd/get_user_buy_record.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 10);
        params.put("from", pager);
        return paramsMap;
    }

    public static Map<String, Object> getCourseInfoMap(String actions, TeachClassBean oldBean, int from, int size) {
        // The class id comes from the bean; size and from come from the caller.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", size);
        params.put("from", from);
        params.put("class_id", oldBean.getId());
        return paramsMap;
    }

    /**
     * 获取课程视频 根据课程 id
     *
     * @return .
     */
    public static Map<String, Object> getVideoInfoMap(String actions, CourseBean oldbean) {
        // Fixed range of from 0 and size 200 for the course's videos, all in one request.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("size", 200);
        params.put("from", 0);
        params.put("course_id", oldbean.getId());
        return paramsMap;
    }

    /**
     * 获取 班级评论 内容
     *
     * @param status 状态 1 已发布
     * @return .
     */
    public static Map<String, Object> getCommentMaps(String actions, TeachClassBean oldBean, int status) {
        // The caller's status and the bean's class id are sent, with no paging.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("status", status);
        params.put("class_id", oldBean.getId());
        return paramsMap;
    }

    /**
     * 获取 用户 购买班级
     *
     * @return .
     */
    public static Map<String, Object> getUserClass() {
        // The child map is fetched but nothing is added, so the request carries an empty "params",
        // as getUserFollow does.
        Map<String, Object> paramsMap = getParamsMap("sd/get_user_class.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        return paramsMap;
    }

    /**
     * 获取新版本
     *
     * @return
     */
    public static Map<String, Object> getUpgrade() {
        // "client_type" is fixed at 0.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_client_version.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("client_type", 0);
        return paramsMap;
    }

    /**
     * 开始课程
     *
     * @return .
     */
    public static Map<String, Object> getUserClassStart(int pager) {
        // getUserClassStart and getUserClassEnd share this action and the page size of 10. Only
        // getUserClassEnd adds "status" 3, so this one sends no status at all.
        Map<String, Object> paramsMap = getParamsMap("sd/get_user_class.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("from", pager);
        params.put("size", 10);
        return paramsMap;
    }

    /**
     * 结束课程
     *
     * @return .
     */
    public static Map<String, Object> getUserClassEnd(int pager) {
        Map<String, Object> paramsMap = getParamsMap("sd/get_user_class.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        // The argument is passed as "from", the same way as in getUserClassStart.
        params.put("from", pager);
        params.put("size", 10);
        params.put("status", 3);
        return paramsMap;
    }

    /**
     * 班级课程
     *
     * @param class_id
     * @return
     */
    public static Map<String, Object> getClassCourse(int class_id) {
        // Only "class_id" is sent.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_class_course.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("class_id", class_id);
        return paramsMap;
    }

    /**
     * 课程专区
     *
     * @param course_id
     * @return
     */
    public static Map<String, Object> getCourseVideo(int course_id) {
        // Overload of getCourseVideo with a fixed action that sends only "course_id". Unlike the
        // four-argument version, it sends no paging or sort fields.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_course_video.sdlvd");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("course_id", course_id);
        return paramsMap;
    }

    /**
     * 用户做题
     *
     * @param actions     获取考试题目
     * @param paper_id 试卷Id
     * @return .
     */
    public static Map<String, Object> getUserTopicMap(String actions, int paper_id) {
        // The paper id is sent under the key "test_id".
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("test_id", paper_id);
        return paramsMap;
    }

    /**
     * 申请发票
     *
     * @param buyername 购买人
     * @param sn        订单号
     * @param money     价格
     * @return
     */
    //sd/request_receipt
    public static Map<String, Object> updatePayRecord(String buyername, String sn, int submit_manager_id, int invoice_type, String invoice_title, int is_company, String tax_id, String user_phone_number, String issue_time, String money,
                                                      @Nullable String user_address, @Nullable String tax_reg_address, @Nullable String tax_phone_number, @Nullable String tax_bank_name,
                                                      @Nullable String tax_bank_id, String user_name

    ) {
        // Invoice request: buyer, order, invoice and tax fields go into the inner map. The money
        // argument is not sent as a field of its own; it appears only as the price of the single
        // line item in "detail".
        Map<String, Object> paramsMap = getParamsMap("sd/request_receipt");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("buyername", buyername);
        params.put("sn", sn);
        params.put("submit_manager_id", submit_manager_id);
        params.put("invoice_type", invoice_type);
        params.put("invoice_title", invoice_title);
        params.put("is_company", is_company);
        params.put("tax_id", tax_id);
        params.put("user_phone_number", user_phone_number);
        params.put("user_name", user_name);
        params.put("issue_time", issue_time);
        // "is_crm" is fixed at 0 on every call.
        params.put("is_crm", 0);

        // Each of the five nullable address and bank fields is put only when non-null. An empty
        // string is still sent, since only null is checked.
        if (user_address != null) {
            params.put("user_address", user_address);
        }
        if (tax_reg_address != null) {
            params.put("tax_reg_address", tax_reg_address);
        }
        if (tax_phone_number != null) {
            params.put("tax_phone_number", tax_phone_number);
        }
        if (tax_bank_name != null) {
            params.put("tax_bank_name", tax_bank_name);
        }
        if (tax_bank_id != null) {
            params.put("tax_bank_id", tax_bank_id);
        }

        // Builds one line item in which every field except "price" is a fixed value. Quantity "1"
        // and tax rate "0.06" are Strings, while "hsbz" is the Integer 1.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("goodsname", "服务费");
        params2.put("price", money);
        params2.put("num", "1");
        params2.put("hsbz", 1);
        params2.put("taxrate", "0.06");
        params2.put("unit", "套");
        params2.put("spbm", "4010100000000000000");
        // The item is wrapped in a one-element list so that "detail" becomes a JSON array.
        List<Map<String, Object>> arr = new ArrayList<>();
        arr.add(params2);

        // fastjson turns the list into its JSON tree, and toString renders it as text, so "detail"
        // holds a String with a JSON array rather than a nested map. For money "100" it contains
        // "price":"100" and "num":"1", with key order set by the HashMap.
        String jsonString = JSON.toJSON(arr).toString();

        // The rendered detail is written to the debug log under tag "dodoT" on every call.
        Log.d("dodoT", "detail = " + "\n" + jsonString);
        params.put("detail", jsonString);
        return paramsMap;
    }


    /**
     * 获取评论
     * 并点赞
     *  @param actions .获取评论 addLike
     * @param type    科目：5，课程：7，1知识点类型 视频3
     * @param contentId    类型Id
     * @param size    数量
     * @return .
     */
    public static Map<String, Object> getClassCommentMaps(String actions, int type, int contentId, int size) {
        // "from" is always 0, so only the size of the first page can vary.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("content_type", type);
        params.put("content_id", contentId);
        params.put("from", 0);
        params.put("size", size);
        return paramsMap;
    }

    /**
     * 获取 课程认证
     *
     * @param actions
     * @return
     */
    public static Map<String, Object> getAuthClass(String actions, int class_id) {
        // Only "class_id" is sent to the action given by the caller.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("class_id", class_id);
        return paramsMap;
    }

    /**
     * @param actions             检查学习记录
     * @param content_id          课程模块Id（老师相关是老师Id，班级相关是班级Id，直播相关是直播Id，课程相关是课程Id）
     * @param check_type          检查类型
     * @param content_type        内容类型(0:老师详情信息,1:班级详情信息,2:班级课程详情信息,3:视频详情信息,4:直播详情信息)
     * @return
     */
    public static Map<String, Object> getCheckUserecord(String actions, int content_id, int check_type,
                                                        int content_type) {
        // All three ints are passed through unchanged, with no check against the content types
        // listed above.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("content_type", content_type);
        params.put("check_type", check_type);
        params.put("content_id", content_id);

        return paramsMap;
    }

    /**
     * @param actions 添加预约
     * @param videoId 视频Id
     * @return .
     */
    public static Map<String, Object> getAddAppointMap(String actions, int videoId) {
        // Only "video_id" is sent; addUserYuyue builds the same field under a fixed action.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("video_id", videoId);

        return paramsMap;
    }

    /**
     * 获取当前直播习题
     *
     * @param actions   获取考试题目
     * @param live_id 直播Id
     * @return .
     */
    public static Map<String, Object> getTestTopicMap(String actions, int live_id) {
        // Only "live_id" is sent.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("live_id", live_id);

        return paramsMap;
    }

    /**
     * @param actions         获取视频链接地址
     * @param fileId          点播视频文件Id
     * @return .
     */
    public static Map<String, Object> getVideoUrlMap(String actions, String fileId) {
        // The file id String is sent as given.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("file_id", fileId);
        return paramsMap;
    }


    /**
     * @param actions         问题反馈
     * @param classBean         反馈班级
     * @return .
     */
    public static Map<String, Object> getAddQuestionMap(String actions, TeachClassBean classBean, String questContent) {
        // Both the class id and the teacher id come from the same bean, and the question text goes
        // in as given.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("class_id", classBean.getId());
        params.put("question", questContent);
        params.put("teacher_id", classBean.getTeacherId());

        return paramsMap;
    }





    /**
     * @param actions          提交反馈
     * @param classBean         反馈班级
     * @param videoBeanId       反馈视频
     * @param evaRate           评分：1-很差
     *                         2-差
     *                         3-一般
     *                         4-好
     *                         5-很好
     * @param QRate           评分：1-很差
     *                         2-差
     *                         3-一般
     *                         4-好
     *                         5-很好
     * @return .
     */
    public static Map<String, Object> getAddSuggestMap(String actions, TeachClassBean classBean, int videoBeanId,
                                                       String suggest, int evaRate, int QRate,String tel) {
        // The two ratings are sent as "content_star" and "teacher_star". Their values are not
        // checked here against the 1 to 5 scale described above.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("class_id", classBean.getId());
        params.put("video_id", videoBeanId);
        params.put("suggest", suggest);
        params.put("content_star", evaRate);
        params.put("teacher_star", QRate);
        // TextUtils.isEmpty is true for both null and "", so "phone" is sent only for a non-empty
        // number. "suggest" is put unconditionally.
        if (!TextUtils.isEmpty(tel)){
            params.put("phone", tel);
        }

        return paramsMap;
    }



    /**.推荐班级
     * @param actions          获取推荐班级
     * @return .
     */
    public static Map<String, Object> getRecommedClassMap(String actions, @Nullable TeachClassBean oldBean) {
        // Asks for the first three classes in the bean's scene.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("scene_id", oldBean.getSceneId());
        params.put("from", 0);
        params.put("size", 3);

        return paramsMap;
    }

    /**
     * 添加青少年模式
     *
     * @param content_id 视频 id
     * @return .
     */
//    sd/check_user_record.sduds
    public static Map<String, Object> checkSignType(int content_id) {
        // Fixed check type 0 and content type 1, with the given id. getCheckUserecord builds the
        // same three keys with every value supplied by the caller.
        Map<String, Object> paramsMap = getParamsMap("sd/check_user_record.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("check_type", 0);
        params.put("content_type", 1);
        params.put("content_id", content_id);
        return paramsMap;
    }

    /**
     * /获取 班级 老师ID 获取直播
     *
     * @param class_id 班级 id
     * @return .
     */
    public static Map<String, Object> getClassLive(int class_id) {
        Map<String, Object> paramsMap = getParamsMap("/sd/get_class_live");
        Map<String, Object> params = getParamChildMap(paramsMap);
        // Only "class_id" is sent.
        params.put("class_id", class_id);
        return paramsMap;
    }

    /**
     * 刷新习题
     *
     * @param live_id 直播 id
     * @return .
     */
    public static Map<String, Object> getXXCP(int live_id) {
        // getXXCP and getVideoPager share this action and differ only in which id key they send:
        // "live_id" here, "video_id" in getVideoPager.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_class_test_topic");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("live_id", live_id);
        return paramsMap;
    }

    /**
     * 获取预约信息
     */
    public static Map<String, Object> getYuyueList() {
        // Sends no fields, so the inner map stays empty.
        Map<String, Object> paramsMap = getParamsMap("/sd/get_user_appointment");
        return paramsMap;
    }

    /**
     * 预约
     */
    public static Map<String, Object> addUserYuyue(int video_id) {
        // Same field as getAddAppointMap, but under a fixed action path.
        Map<String, Object> paramsMap = getParamsMap("sd/add_user_appointment");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("video_id", video_id);
        return paramsMap;
    }

    /**
     * 直播结束获取习题
     *
     * @param video_id 视频 id
     * @return .
     */
    public static Map<String, Object> getVideoPager(int video_id) {
        Map<String, Object> paramsMap = getParamsMap("/sd/get_class_test_topic");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("video_id", video_id);
        return paramsMap;
    }

    /**
     * 获取答题记录
     */
    public static Map<String, Object> getUserTopicRecord(int test_id) {
        // Only "test_id" is sent.
        Map<String, Object> paramsMap = getParamsMap("sd/get_user_topic_record.sduds");
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("test_id", test_id);
        return paramsMap;
    }

    /**
     * @param actions      添加播放记录
     * @param content_type 1:视频播放 3:直播
     * @param content_id   课程模块Id（老师相关是老师Id，班级相关是班级Id，直播相关是直播Id，课程相关是课程Id）
     * @param playLogId    播放记录Id，大于0时才传递
     * @return .
     */
    public static Map<String, Object> getLogPlayMap(String actions, int content_type, int content_id, long playLogId) {
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        // user_id is added only for a logged-in user. Unlike getActivityMaps, no token is put into
        // the outer map.
        if (UserManagerHelper.isLogined()) {
            params.put("user_id", UserManagerHelper.getInstance().getUserDetailInfo().getUser_id());
        }
        params.put("content_type", content_type);
        params.put("content_id", content_id);
        // play_log_id is sent only when strictly positive: 0 or a negative value leaves the key
        // out, while 15 sends "play_log_id" 15.
        if (playLogId > 0) {
            params.put("play_log_id", playLogId);
        }
        //设备，1-WEB,2-h5,3-IOS,4-ANDROID
        params.put("type", 2);
        return paramsMap;
    }

    /**
     * @param actions          添加页面日志
     * @param act page_id   0 其他页面 1 直播页面 2 直播介绍页面 3 课程页面
     * @return .
     */
    public static Map<String, Object> getLogPageMap(String actions, EnumHelper.ActEvent act) {
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        // Same login rule as getLogPlayMap: user_id only when logged in, and no token.
        if (UserManagerHelper.isLogined()) {
            params.put("user_id", UserManagerHelper.getInstance().getUserDetailInfo().getUser_id());
        }
        params.put("page_id", act.getId());
        //设备，1-WEB,2-h5,3-IOS,4-ANDROID
        params.put("type", 2);
        return paramsMap;
    }

    /**
     * @param actions          添加点击日志
     * @param click .学习直播按钮
     * @return .
     */
    public static Map<String, Object> getLogClickMap(String actions, EnumHelper.ClickType click) {
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        // user_id follows the same rule as getLogPlayMap. The button id and the path both come
        // from the same ClickType value.
        if (UserManagerHelper.isLogined()) {
            params.put("user_id", UserManagerHelper.getInstance().getUserDetailInfo().getUser_id());
        }
        params.put("button_id", click.getId());
        params.put("path", click.getName());
        //设备，1-WEB,2-h5,3-IOS,4-ANDROID
        params.put("type", 2);
        return paramsMap;
    }

    /**
     * @param actions     获取课程详情
     * @param package_id
     * @return .
     */
    public static Map<String, Object> getPackageDetailMap(String actions, int package_id) {
        // Only "package_id" is sent.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("package_id", package_id);
        return paramsMap;
    }

    /**
     * @param actions 获取首页套餐课程
     * @return .
     */
    public static Map<String, Object> getHomePackageMap(String actions) {
        // Fixed first page of four, with sort_by 1 and sort_type 0, which the Javadoc below reads
        // as creation time, ascending.
        return getPackageListMap(actions, 0, 4, 1, 0);
    }

    /**
     * 获取套餐列表
     *
     * @param from
     * @param size
     * @param sort_by  1-创建时间
     * @param sort_type 0-升序
     * @return
     */
    public static Map<String, Object> getPackageListMap(String actions, int from, int size, int sort_by, int sort_type) {
        // All four values are passed through unchanged.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("from", from);
        params.put("size", size);
        params.put("sort_by", sort_by);
        params.put("sort_type", sort_type);
        return paramsMap;
    }


    /**1. 添加查看记录
     暂时只有点播的
     * @param actions .addPlayRecord
     * @param videoId     视频课程id
     * @param stime 开始时间
     * @return
     */
    public static Map<String, Object> getAddPlayRecordMap(String actions, int videoId, int stime) {
        // Sends the video id and the start time as given.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("video_id", videoId);
        params.put("stime", stime);
        return paramsMap;
    }
    /**1. 查看记录并没有是否 已有
     * @param actions .getPlayRecordInfo
     * @param videoId     视频课程id
     * @return
     */
    public static Map<String, Object> getPlayRecordInfoMap(String actions, int videoId) {
        // Only "video_id" is sent.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("video_id", videoId);
        return paramsMap;
    }
    /**1. 获取该点播课程的套餐
     * @param actions .
     * @param videoId     视频课程id
     * @return
     */
    public static Map<String, Object> getVideoPackagesMap(String actions, String videoId) {
        // The String is sent under the plural key "video_ids" exactly as given; it is not split or
        // checked here.
        Map<String, Object> paramsMap = getParamsMap(actions);
        Map<String, Object> params = getParamChildMap(paramsMap);
        params.put("video_ids", videoId);
        return paramsMap;
    }


}
