/*
 * Declares Retrofit endpoints whose relative path is supplied at call time, so one interface
 * serves many server paths. Variants differ in how the path is encoded and whether a token goes as
 * a query parameter or a header. They also differ in body form (raw RequestBody or form fields)
 * and in the wrapper: a Call to execute or enqueue, or an RxJava Observable. Most parse into
 * BaseResp<String>, which leaves the payload as a string for the callbacks to decode.
 */
package com.welvidor.framework.api;

import com.welvidor.framework.utils.util.BaseResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
* @description::RXJava
*/
public interface CommonApi<T> {

    /**
     * @description: 普通请求方法
     *
     * @param url 不带url的服务器地址
     */
    @POST("{url}")
    Call<BaseResp<String>> getCommonData(@Body RequestBody body, @Path("url") String url);

    /**
     * 特殊地址异步请求方法
     */
    @POST("{url}")
    Observable<ResponseBody> getObservableWithHeader(@Body RequestBody body,@Path(value = "url",  encoded = true) String urlStr, @Query("token") String token);

    /**
     * 普通字符串请求
     * @param body
     */
    @POST("showHotAuthors")
    Call<BaseResp<String>> getStringData(@Body RequestBody body);

    /**
     * 普通请求方法
     * @param url 不带url的服务器地址
     */
    @POST("{url}")
    Call<BaseResp<String>> getStringData(@Body RequestBody body, @Path("url") String url);

    /**
     * 表单提交方式
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<BaseResp<String>> getStringEncodeData(@FieldMap Map<String, Object> parameters ,@Path("url") String url);

    /**
     * 表单提交方式
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<BaseResp<String>> getComEncodedData(@FieldMap Map<String, Object> parameters , @Path("url") String url);


    /**
     * 特殊地址异步请求方法(不过滤特殊字符-冒号)
     */
    @POST("{url}")
    Observable<ResponseBody> getObservableEmptyHeader(@Body RequestBody body, @Path(value = "url", encoded = true) String urlStr);

    /**
     * With encoded = true the path is inserted unescaped, so slashes in urlStr stay path
     * separators. The token is appended as a "token" query parameter.
     */
    @POST("{url}")
    Call<BaseResp<String>> getServerJsonDataWithHeader(@Body RequestBody body, @Path(value = "url", encoded = true) String urlStr, @Query("token") String token);

    /**
     * 服务器返回jsonObject
     */
    @POST("{url}")
    Call<BaseResp<String>> getServerJsonData(@Body RequestBody body, @Path(value = "url", encoded = true) String urlStr);


    /**
     * Observable form of the plain JSON request, with no token.
     */
    @POST("{url}")
    Observable<BaseResp<String>> getObserJsonDataEmptyHeader(@Body RequestBody body, @Path(value = "url", encoded = true) String urlStr);

    /**
     * Emits through RxJava, and the token goes in the query string as with
     * getServerJsonDataWithHeader.
     */
    @POST("{url}")
    Observable<BaseResp<String>> getObserJsonDataWithHeader(@Body RequestBody body, @Path(value = "url", encoded = true) String urlStr, @Query("token") String token);

    /**
     * Sends the token as an HTTP request header named "token" instead of a query parameter.
     */
    @POST("{url}")
    Observable<BaseResp<String>> getObserJsonDataWithTokenHeader(@Body RequestBody body, @Path(value = "url", encoded = true) String urlStr, @Header("token") String token);

    /**
     * 直接返回String类型 同步返回
     *
     * @param body
     * @param urlStr
     * @return retrofit2.Call<java.lang.String>
     */
    @POST("{url}")
    Call<String> getServerJsonDataWithParams(@Body RequestBody body, @Path(value = "url", encoded = true) String urlStr, @Query("token") String token);


    /**
    * @description: 下载文件
    *
    * @param downloadUrl
    */
    @POST("{url}")
    Call<ResponseBody> downloadFileWithUrl(@Path(value = "url", encoded = true) String downloadUrl);


    @Streaming
    @GET("{url}")
    Observable<ResponseBody> streamFileWithUrl(@Path(value = "url", encoded = true) String downloadUrl);

}
