/*
 * Builds one shared OkHttp client and Retrofit setup for the app and passes download progress on
 * to a single registered callback. The constructor sets up header logging, a disk cache in the app
 * cache directory, a download progress interceptor and timeouts, then builds the default Retrofit
 * for BASE_URL and stores it in the per-URL map. getSpeUrlService looks up or creates a Retrofit
 * for any base URL, always built on the same client. The progress interceptor is given this
 * helper, and update forwards each report to the DownloadProgress that was last registered.
 */
package com.ralralia.www.stocklearning.utils.okhttp_progress;

import android.content.Context;

import com.welvidor.framework.utils.util.YisLoger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * des:网络加载器
 */
public class HRetrofitProgressHelper implements HttpLoggingInterceptor.Logger, Interceptor, DownloadProgressListener {

    public static final String BASE_URL = "http://api.example/";
    public Retrofit mRetrofit;
    public OkHttpClient mOkHttpClient;     //okhttp客户端
    public HttpLoggingInterceptor mHttpLogInterceptor; //日志拦截器
    private DownloadProgressInterceptor mDownloadProgressInterceptor;  //下载进度拦截器

    /**
     * Volatile so that the double-checked getInstance sees a fully constructed helper when another
     * thread published it.
     */
    public static volatile HRetrofitProgressHelper mInstance;


    /**
     * Retrofit instances keyed by the exact base URL string; a plain HashMap, used here only by
     * the constructor and the synchronized getNewRetrofit.
     */
    public Map<String, Retrofit> mMapRetrofits = new HashMap<String, Retrofit>();

    private Context mContext;
    private final Cache cache;

    /**
     * Private, so instances come only from getInstance, which calls this once with the first
     * caller's Context.
     */
    private HRetrofitProgressHelper(Context context) {
        mContext = context;
        //网络日志拦截器
        mHttpLogInterceptor = new HttpLoggingInterceptor(this);
        // Headers only: logging the body would read a whole download before the progress reader.
        mHttpLogInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        //磁盘缓存
        File cacheFile = new File(context.getCacheDir(), "HttpCache");

        //下载进度拦截器
        mDownloadProgressInterceptor = new DownloadProgressInterceptor(this);

        YisLoger.logTag("devtag", "cacheFile=====" + cacheFile.getAbsolutePath());
        // The cache limit is 1024 * 1024 * 100 = 104,857,600 bytes, i.e. 100 MiB.
        cache = new Cache(cacheFile, 1024 * 1024 * 100);

        // Both are application interceptors and run in the order they are added, logging first;
        // retryOnConnectionFailure lets OkHttp retry after a failed connection.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(17, TimeUnit.SECONDS)
                .writeTimeout(21, TimeUnit.SECONDS)
                .readTimeout(21, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(mHttpLogInterceptor)
                .addInterceptor(mDownloadProgressInterceptor)
                .cache(cache)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
        // Seeds the map, so getNewRetrofit(BASE_URL) returns this same instance instead of
        // building another.
        mMapRetrofits.put(BASE_URL, mRetrofit);
    }


    /**
     * 根据指定域名获取相应的Retrofit
     */
    protected synchronized Retrofit getNewRetrofit(String baseUrl) {
        // Keys are matched as exact strings, so two spellings of one host get separate instances
        // on the same client; Retrofit's builder rejects a base URL whose path does not end in a
        // slash.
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
     * 根据指定域名，service 获取相应的请求接口
     */
    public <T> T getSpeUrlService(String baseUrl, Class<T> service) {
        return getNewRetrofit(baseUrl).create(service);
    }


    /**
     * The Context is used only when the first call constructs the instance; later calls return
     * that instance and ignore their argument.
     */
    public static HRetrofitProgressHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HRetrofitProgressHelper.class) {
                if (mInstance == null) {
                    mInstance = new HRetrofitProgressHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }

    @Override
    public void log(String message) {

    }


    private DownloadProgress mDownloadProgress;

    public void registerDownloadProgress(DownloadProgress mDownLoadProgress) {
        this.mDownloadProgress = mDownLoadProgress;
    }

    public void removeDownloadProgress() {
        this.mDownloadProgress = null;
    }

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        // With no callback registered, or after removeDownloadProgress, the report is dropped.
        if (mDownloadProgress != null) {
            mDownloadProgress.update(bytesRead, contentLength, done);
        }
    }

    public interface DownloadProgress {

        void update(long bytesRead, long contentLength, boolean done);
    }

}
