/*
 * Retrofit service with user endpoints. GET requests return BannerBean lists, a single BannerBean
 * or a raw string, and a form-encoded login POST wraps its result in BaseResp.
 */
package com.welvidor.framework.api;

import com.welvidor.framework.bean.BannerBean;
import com.welvidor.framework.utils.util.BaseResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
* @description::GET (the login posts a form)
*/
public interface IGetApi {

    @GET("users")
    Call<List<BannerBean>> getUsers();

    /**
     * groupId fills the path segment, and each map entry becomes its own query parameter.
     */
    @GET("users/{groupId}")
    Call<List<BannerBean>> getUsers(@Path("groupId") String groupId, @QueryMap HashMap<String, String> map);

    @GET("{pathUrl}")
    Call<String> getBaseString(@Path("pathUrl") String pathUrl, @QueryMap Map<String, Object> map);

    /**
     * The leading slash makes the path resolve from the host root, dropping any path part of the
     * base URL.
     */
    @GET("/user")
    Observable<BannerBean> getUser(@Query("userId") String userId);

    /**
     * @description: 查询用户信息接口
     */
    @FormUrlEncoded
    @POST("LoginDataServlet")
    Call<BaseResp<BannerBean>> userLogin(@Field("username") String user, @Field("password") String password);
}
