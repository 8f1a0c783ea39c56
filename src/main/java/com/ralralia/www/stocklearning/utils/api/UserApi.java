/*
 * Retrofit endpoint declarations for account, login, messages, records and purchases. They come in
 * two families. The form-encoded methods send named fields, with the token as a field. The later
 * methods take a prebuilt RequestBody and send the token as a query parameter. Almost every method
 * returns Observable<BaseResp<String>>, so the payload stays a raw String that callers parse
 * themselves. Several names are overloaded (getFastRegister, checkCode, getFastRegisterCode,
 * findPassword, getLogin, getUserInfo), and Java picks the endpoint from the argument types. All
 * paths are relative and resolve against the Retrofit base URL.
 */
package com.ralralia.www.stocklearning.utils.api;

import com.welvidor.framework.utils.util.BaseResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Nothing here runs on its own; a Retrofit instance builds the implementation, and each returned
 * Observable sends its request only when subscribed.
 */
public interface UserApi {

    @FormUrlEncoded
    @POST("fastRegister")
    Observable<BaseResp<String>> getFastRegister(@Field("loginID") String loginID, @Field("password") String password);

    /**
     * Passing the RequestBody overload instead of two Strings selects the user/check_code.uds
     * endpoint rather than checkCodeApp.
     */
    @FormUrlEncoded
    @POST("checkCodeApp")
    Observable<BaseResp<String>> checkCode(@Field("loginId") String loginID, @Field("code") String code);

    /**
     * Returns a Call rather than an Observable, as its RequestBody twin does. Nothing is sent
     * until the caller runs execute() or enqueue().
     */
    @FormUrlEncoded
    @POST("fastResendcode")
    Call<BaseResp<String>> getFastRegisterCode(@Field("loginId") String loginId);

    /**
     * Three form fields are sent. The new password uses the key newpassword, all lowercase.
     */
    @FormUrlEncoded
    @POST("findPassword")
    Observable<BaseResp<String>> findPassword(@Field("loginId") String loginId, @Field("code") String code, @Field("newpassword") String newpassword);

    /**
     * The token travels in the form body here, unlike the later endpoints that put it in the query
     * string.
     */
    @FormUrlEncoded
    @POST("checkToken")
    Observable<BaseResp<String>> checkToken(@Field("token") String token);

    /**
     * Same field keys as getFastRegister (loginID and password), but posted to checkinApp.
     */
    @FormUrlEncoded
    @POST("checkinApp")
    Observable<BaseResp<String>> getLogin(@Field("loginID") String loginID, @Field("password") String password);

    /**
     * Form overload: one token field. The two-argument overload further down posts to a different
     * path.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<BaseResp<String>> getUserInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("getUserCollections")
    Observable<BaseResp<String>> getUserCollectionInfo(@Field("token") String token, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    /**
     * Same paging contract as getUserCollectionInfo: token plus optional pageNo and pageSize.
     */
    @FormUrlEncoded
    @POST("getFollowedAuthors")
    Observable<BaseResp<String>> getUserFocusInfo(@Field("token") String token, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    /**
     * Same paging contract again, for play records.
     */
    @FormUrlEncoded
    @POST("getPlayRecords")
    Observable<BaseResp<String>> getUserHistoryInfo(@Field("token") String token, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    /**
     * From here on each method takes a ready-built RequestBody and, where needed, a token query
     * parameter. Callers must build the body themselves, since no fields are declared.
     */
    @POST("user/get_auth.uds")
    Observable<BaseResp<String>> getUserInfo(@Body RequestBody rBody, @Query("token") String token);

    //用户收藏或取消
    @POST("user/add_delete_user_collection.uds")
    Observable<BaseResp<String>> collectionOrNot(@Body RequestBody rBody, @Query("token") String token);

    //用户关注或取消
    @POST("user/user_follow.uds")
    Observable<BaseResp<String>> focusOrNot(@Body RequestBody rBody, @Query("token") String token);

    //loginWx
    @POST("user/wechat_login.uds")
    Observable<BaseResp<String>> loginWx(@Body RequestBody rBody);

    //loginDuanxin
    @POST("user/checkin_by_code.uds")
    Observable<BaseResp<String>> getLoginDuanxin(@Body RequestBody rBody);

    //checkCode
    @POST("user/check_code.uds")
    Observable<BaseResp<String>> checkCode(@Body RequestBody rBody);

    //fastregiser
    @POST("user/user_register.uds")
    Observable<BaseResp<String>> getFastRegister(@Body RequestBody rBody);

    //fastResendcode
    @POST("user/send_code.uds")
    Call<BaseResp<String>> getFastRegisterCode(@Body RequestBody rBody);

    //findPassword
    @POST("user/find_passwd.uds")
    Observable<BaseResp<String>> findPassword(@Body RequestBody rBody);

    //checkin
    @POST("user/checkin.uds")
    Observable<BaseResp<String>> getLogin(@Body RequestBody rBody);

    //get_user_main
    @POST("user/get_user_main.uds")
    Observable<BaseResp<String>> getUserBaseInfoByIds(@Body RequestBody rBody);

    //get_user_detailinfo
    @POST("user/get_user_detailinfo.uds")
    Observable<BaseResp<String>> getUserInfoByIds(@Body RequestBody rBody);

    //get_user_play_record
    @POST("user/get_user_play_record.uds")
    Observable<BaseResp<String>> getHistoryDatas(@Body RequestBody rBody, @Query("token") String token);

    //get_user_collection
    @POST("user/get_user_collection.uds")
    Observable<BaseResp<String>> getCollectionDatas(@Body RequestBody rBody, @Query("token") String token);

    //bind_user_phone.uds
    @POST("user/bind_user_phone.uds")
    Observable<BaseResp<String>> bindUserPhone(@Body RequestBody rBody, @Query("token") String token);

    //bind_user_wechat.uds
    @POST("user/bind_user_wechat.uds")
    Observable<BaseResp<String>> bindUserWechat(@Body RequestBody rBody, @Query("token") String token);


    //log_out.uds
    @POST("user/log_out.uds")
    Observable<BaseResp<String>> loginOut(@Body RequestBody rBody, @Query("token") String token);

    //msg/get_msg.uds
    @POST("msg/get_msg.uds")
    Observable<BaseResp<String>> getAllMessage(@Body RequestBody rBody, @Query("token") String token);

    //msg/read_msg.uds
    @POST("msg/read_msg.uds")
    Observable<BaseResp<String>> sendNotReadMessage(@Body RequestBody rBody, @Query("token") String token);

    //user/get_user_homework_reply_list.uds
    @POST("user/get_user_homework_reply_list.uds")
    Observable<BaseResp<String>> getUserHomeWork(@Body RequestBody rBody, @Query("token") String token);

    //consume/get_consume_records.ucs
    @POST("consume/get_consume_records.ucs")
    Observable<BaseResp<String>> getConsumeRecords(@Body RequestBody rBody, @Query("token") String token);

    //consume/get_score_records.ucs
    @POST("consume/get_score_records.ucs")
    Observable<BaseResp<String>> getScoreRecords(@Body RequestBody rBody, @Query("token") String token);

    //pay/get_user_balance.ucs
    @POST("pay/get_user_balance.ucs")
    Observable<BaseResp<String>> getUserBalance(@Body RequestBody rBody, @Query("token") String token);

    //pay/get_user_asset.ucs
    @POST("pay/get_user_asset.ucs")
    Observable<BaseResp<String>> getUserAsset(@Body RequestBody rBody, @Query("token") String token);

    //consume/get_purchased_packages_records.ucs
    @POST("consume/get_purchased_packages_records.ucs")
    Observable<BaseResp<String>> getPackageRecords(@Body RequestBody rBody, @Query("token") String token);


    //pay/get_pay_records.ucs
    @POST("pay/get_pay_records.ucs")
    Observable<BaseResp<String>> getPayRecords(@Body RequestBody rBody, @Query("token") String token);

    //user/get_user_course_progress.uds
    @POST("user/get_user_course_progress.uds")
    Observable<BaseResp<String>> getUserCourseProgress(@Body RequestBody rBody, @Query("token") String token);

    //pay/get_user_buy_records.ucs
    @POST("pay/get_user_buy_records.ucs")
    Observable<BaseResp<String>> userBuyPackages(@Body RequestBody rBody, @Query("token") String token);

    //consume/get_user_videos.ucs
    @POST("consume/get_user_videos.ucs")
    Observable<BaseResp<String>> getPackageVideos(@Body RequestBody rBody, @Query("token") String token);

    //update_play_record
    @POST("user/update_play_record.uds")
    Observable<BaseResp<String>> updatePlayRecord(@Body RequestBody rBody, @Query("token") String token);

    //ifs/get_words_live.ifs
    @POST("ifs/get_words_live.ifs")
    Observable<BaseResp<String>> getWordLive(@Body RequestBody rBody);

    //consume/get_user_nearly_consume.ucs
    @POST("consume/get_user_nearly_consume.ucs")
    Observable<BaseResp<String>> getMonthBills(@Body RequestBody rBody, @Query("token") String token);

    //user/add_user_evaluate_suggest.uds
    @POST("user/add_user_evaluate_suggest.uds")
    Observable<BaseResp<String>> sendSuggestionsByUser(@Body RequestBody rBody, @Query("token") String token);

    //vod/get_live_videos.lvd
    @POST("vod/get_live_videos.lvd")
    Observable<BaseResp<String>> getLiveVideos(@Body RequestBody rBody, @Query("token") String token);

    //user/get_my_live_rooms.uds
    @POST("user/get_my_live_rooms.uds")
    Observable<BaseResp<String>> getMyAllLive(@Body RequestBody rBody, @Query("token") String token);
}
