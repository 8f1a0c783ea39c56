/*
 * Builds and sends the app's HTTP requests through the framework's Retrofit helper and CommonApi,
 * and maps the server's BaseResp envelope onto RetrofitCallBack listeners. Callback-style requests
 * go through getJsonDataWithParams or getJsonDataTagWithFile, then commonDispose, and are
 * registered with CallHelper under a tag. Rx-style requests come from the getCom... and
 * getObserableResp factories and are run by doObservable or doUnClearObservable. Most paths read
 * login state and the token from UserManagerHelper, and a 990502 reply clears that state and posts
 * ExitEvent on EventBus.
 */
package com.ralralia.www.stocklearning.net;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.api.CommonApi;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.base.RetrofitCallBack;
import com.welvidor.framework.utils.helper.CallHelper;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.HRetrofitNetHelper;
import com.welvidor.framework.utils.util.NetUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.YisLoger;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.utils.util.net.BaseObserver;
import com.welvidor.framework.utils.util.net.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetHelper {

    public static void getJsonDataWithParams(String relativeUrl,
                                             Map<String, Object> params, RetrofitCallBack listener,
                                             Object tag) {
        // The tag is registered with CallHelper only when it is non-null; a null tag still sends
        // the request.
        getJsonDatas(params, relativeUrl, listener, tag,
                tag == null ? false : true);
    }

    public static void getJsonDataTagWithFile(File img,
                                              Map<String, Object> params,
                                              String relativeUrl,
                                              RetrofitCallBack listener,
                                              Object tag
    ) {
        // Builds a multipart form in which each entry of params becomes a text part, then the file
        // is added as a part named img. Every value must be non-null, because toString is called
        // on it directly.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.addFormDataPart(key, params.get(key).toString());
        }
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"img\";filename=\"img.jpg\""),
                RequestBody.create(MediaType.parse("image/png"), img));

        // Unlike getJsonDatas, this posts to MTConst.LVD_URL rather than USE_BASE_API, has no
        // network check, and always attaches the stored token whether or not the user is logged
        // in. The call is handed to commonDispose before putCall, and the tag is stored even when
        // it is null.
        Call mcal = HRetrofitNetHelper.getInstance(
                BaseApplication.getAppContext())
                .getSpeUrlService(MTConst.LVD_URL, CommonApi.class)
                .getServerJsonDataWithHeader(builder.build(), relativeUrl, UserManagerHelper.getUserToken());
        commonDispose(mcal, listener);
        CallHelper.putCall(mcal, tag);
    }

    /**
     * 发起JSON请求
     * params 参数
     * relativeUrl 请求路径
     * listener 请求回调
     * tag Activity或Fragment或其他
     * isAdd 是否添加tag到call
     */
    public static void getJsonDatas(Map<String, Object> params, String relativeUrl,
                                    RetrofitCallBack listener, Object tag, boolean isAdd) {
        // With no network the request is never built: a toast is shown and the listener fails with
        // an empty string, so callers cannot rely on a message text here.
        if (!NetUtil.isNetworkAvailable()) {
            ToastUtil.showToast("暂无网络");
            listener.onFailure("");
            return;
        }
        Call mcal;
        String url = MTConst.USE_BASE_API + relativeUrl;
        // The token header is added only when a token is stored; otherwise the plain variant is
        // called. Both variants get the same JSON body built from params.
        if (UserManagerHelper.isLogined()) {
            mcal = HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext()).getAPIService(CommonApi.class).getServerJsonDataWithHeader(
                    HRetrofitNetHelper.createReqJsonBody(params), url, UserManagerHelper.getUserToken());
        } else {
            mcal = HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext()).getAPIService(CommonApi.class).getServerJsonData(
                    HRetrofitNetHelper.createReqJsonBody(params), url);
        }
        commonDispose(mcal, listener);
        if (isAdd) {
            CallHelper.putCall(mcal, tag);
        }
    }

    /**
     * Turns a server reply into listener calls. 8200 passes the result, 990506 counts as success
     * with an empty string, and 990502 also signs the user out and posts ExitEvent; other codes
     * fail with the server message.
     */
    public static void commonDispose(Call<BaseResp<String>> mcal, final RetrofitCallBack listener) {
        // enqueue runs the request asynchronously, and the listener is invoked from Retrofit's
        // callback, not from this method.
        mcal.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                BaseResp<String> resp = response.body();
                // A null body, which Retrofit gives for a non-2xx HTTP status, fails with a fixed
                // message before any code is read.
                if (EmptyUtils.isEmpty(resp)) {
                    listener.onFailure("数据读取失败");
                } else {
                    if ("8200".equals(resp.getCode())) {
                        listener.onSuccess(resp.getResult());
                    } else if ("990506".equals(resp.getCode())) {
                        listener.onSuccess("");
                    } else if ("9020501".equals(resp.getCode()) ||
                            "9043001".equals(resp.getCode())) {
                        // These two codes fail quietly, with no toast, unlike the final else
                        // branch.
                        listener.onFailure(resp.getMsg());
                    } else if ("990502".equals(resp.getCode())) {
                        // The listener hears of the failure before the login data is cleared and
                        // ExitEvent is posted, so a handler that reads the token synchronously
                        // still sees the old one.
                        listener.onFailure(resp.getMsg());
                        UserManagerHelper.clearUserInfos();
                        EventBus.getDefault().post(new ExitEvent());
                    } else {
                        ToastUtil.showToast(resp.getMsg());
                        listener.onFailure(resp.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResp<String>> call, Throwable t) {
                // Nothing is reported when there is no listener or no throwable.
                if (listener == null || t == null) {
                } else {
                    // cancelled calls are not reported
                    if (t.getMessage() == null ||
                            !t.getMessage().contains("Canceled")) {
                        // A throwable with no message is reported as well, and the listener gets
                        // t.toString(), which includes the exception class, rather than just the
                        // message.
                        YisLoger.logTagW("respError", t.getMessage());
                        listener.onFailure(t.toString());
                    }
                }
            }
        });
    }

    public static Observable<ResponseBody> getComObserable(String relativeUrl,
                                                           Map<String, Object> params, boolean needToken) {
        Observable<ResponseBody> retObservable;
        String url = MTConst.USE_BASE_API + relativeUrl;
        // The token is sent only if the caller asks for it and a token is stored, so needToken
        // false forces the empty-header variant even for a logged-in user. The returned Observable
        // has no schedulers set; the caller picks threads and subscribes.
        if (UserManagerHelper.isLogined() && needToken) {
            retObservable = HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext()).getAPIService(CommonApi.class).getObservableWithHeader(
                    HRetrofitNetHelper.createReqJsonBody(params), url, UserManagerHelper.getUserToken());
        } else {
            retObservable = HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext()).getAPIService(CommonApi.class).getObservableEmptyHeader(
                    HRetrofitNetHelper.createReqJsonBody(params), url);
        }
        return retObservable;
    }

    public static Observable<BaseResp<String>> getComObserableBaseResp(String relativeUrl,
                                                                       Map<String, Object> params, FrameActivity act) {
        Observable<BaseResp<String>> retObservable = getComObserableBaseResp(relativeUrl, params);
        // The activity's bindToLifecycle transformer ties the stream to that activity's lifecycle,
        // while the request itself is built by the two-argument overload.
        retObservable = retObservable.compose(act.<BaseResp<String>>bindToLifecycle());
        return retObservable;
    }

    public static Observable<BaseResp<String>> getComObserableBaseResp(String relativeUrl,
                                                                       Map<String, Object> params) {
        Observable<BaseResp<String>> retObservable;
        String url = MTConst.USE_BASE_API + relativeUrl;
        // Same token rule as getJsonDatas: a stored token selects the header variant.
        if (UserManagerHelper.isLogined()) {
            retObservable = HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext()).getAPIService(CommonApi.class).getObserJsonDataWithHeader(
                    HRetrofitNetHelper.createReqJsonBody(params), url, UserManagerHelper.getUserToken());
        } else {
            retObservable = HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext()).getAPIService(CommonApi.class).getObserJsonDataEmptyHeader(
                    HRetrofitNetHelper.createReqJsonBody(params), url);
        }
        return retObservable;
    }

    public static Observable<BaseResp<String>> getObserableResp(String relativeUrl,
                                                                Map<String, Object> params) {
        String url = MTConst.USE_BASE_API + relativeUrl;
        // Always uses the empty-header variant, so no token is sent even when the user is logged
        // in.
        return HRetrofitNetHelper.getInstance(FrameApplication.getFrameContext()).getAPIService(CommonApi.class).getObserJsonDataEmptyHeader(
                HRetrofitNetHelper.createReqJsonBody(params), url);
    }

    public static void doObservable(Observable<BaseResp<String>> servable,
                                    final RetrofitCallBack listener) {
        // The work is subscribed on the io scheduler and observed on the Android main thread, so
        // listener methods run on the main thread.
        servable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResp<String>>() {
                    @Override
                    public void onNext(BaseResp<String> resp) {
                        // Uses the same code mapping as commonDispose with two differences:
                        // unmatched codes fail without a toast, and 990502 clears login data and
                        // posts ExitEvent before the listener fails with a fixed message instead
                        // of the server's.
                        if ("8200".equals(resp.getCode())) {
                            listener.onSuccess(resp.getResult());
                        } else if ("990506".equals(resp.getCode())) {
                            listener.onSuccess("");
                        } else if ("990502".equals(resp.getCode())) {
                            UserManagerHelper.clearUserInfos();
                            EventBus.getDefault().post(new ExitEvent());
                            listener.onFailure("您的账号已在其他地方登录，请及时修改密码。");
                        } else {
                            listener.onFailure(resp.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Errors arrive as a ResponeThrowable, and its message is logged and then
                        // passed to the listener.
                        YisLoger.logTagW("respError", e.message);
                        listener.onFailure(e.message);
                    }
                });
    }

    public static void doUnClearObservable(Observable<BaseResp<String>> servable,
                                           final RetrofitCallBack listener) {
        servable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResp<String>>(false) {
                    @Override
                    public void onNext(BaseResp<String> resp) {
                        if ("8200".equals(resp.getCode())) {
                            listener.onSuccess(resp.getResult());
                        } else if ("990506".equals(resp.getCode())) {
                            listener.onSuccess("");
                        } else if ("990502".equals(resp.getCode())) {
                            UserManagerHelper.clearUserInfos();
                            EventBus.getDefault().post(new ExitEvent());
                            listener.onFailure("您的账号已在其他地方登录，请及时修改密码。");
                        } else {
                            listener.onFailure(resp.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        YisLoger.logTagW("respError", e.message);
                        listener.onFailure(e.message);
                    }
                });
    }
}
