/*
 * Retrofit endpoints for upgrades. getClientVersion posts a prebuilt body and gets a BaseResp with
 * a String payload, and getNewApk fetches from a full URL that replaces the base URL.
 */
package com.ralralia.www.stocklearning.utils.api;

import com.welvidor.framework.utils.util.BaseResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UpgradeApi {

    @POST("user/get_client_version.uds")
    Observable<BaseResp<String>> getClientVersion(@Body RequestBody rBody);

    @Streaming
    //大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Observable<ResponseBody> getNewApk(@Url String downLoadUrl);
}
