/*
 * Lazily created singleton holding one OkHttpClient that every Retrofit instance shares. It keeps
 * one Retrofit per base url in a map: getAPIService uses the default url's instance, and
 * getSpeUrlService builds or reuses one for the given url. Both use fastjson conversion and
 * RxJava2 call adapters. createReqJsonBody turns a parameter map into a JSON request body.
 */
package com.welvidor.framework.utils.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * des:网络请求
 * The callers pass absolute urls as encoded paths, so the default base url is only a valid root;
 * the context of getInstance is not kept.
 */
public class HRetrofitNetHelper {

    public static final String BASE_URL = "http://api.example/";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public Retrofit mRetrofit;
    public OkHttpClient mOkHttpClient;     //okhttp客户端

    public static HRetrofitNetHelper mInstance;

    public Map<String, Retrofit> mMapRetrofits = new HashMap<String, Retrofit>();

    private HRetrofitNetHelper() {
        // The client must exist before getNewRetrofit runs, because every Retrofit built there
        // takes mOkHttpClient. Connect times out after 17 s, reads and writes after 21 s.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(17, TimeUnit.SECONDS)
                .writeTimeout(21, TimeUnit.SECONDS)
                .readTimeout(21, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        mRetrofit = getNewRetrofit(BASE_URL);
    }

    /**
     * 根据指定域名获取相应的Retrofit
     */
    protected synchronized Retrofit getNewRetrofit(String baseUrl) {
        Retrofit retrofit = mMapRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
            mMapRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * 默认域名的请求接口
     */
    public <T> T getAPIService(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * 根据指定域名，service 获取相应的请求接口
     */
    public <T> T getSpeUrlService(String baseUrl, Class<T> service) {
        return getNewRetrofit(baseUrl).create(service);
    }

    public static HRetrofitNetHelper getInstance(Context context) {
        // The outer check skips locking once the instance exists. The inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (mInstance == null) {
            synchronized (HRetrofitNetHelper.class) {
                if (mInstance == null) {
                    mInstance = new HRetrofitNetHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * JSON请求体 (fastjson leaves out null values)
     */
    public static RequestBody createReqJsonBody(Map<String, Object> params) {
        // The map is written by fastjson as one JSON object, sent as application/json in UTF-8.
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
    }
}
