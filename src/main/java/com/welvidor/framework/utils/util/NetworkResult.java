package com.welvidor.framework.utils.util;

import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.utils.util.net.BaseObserver;
import com.welvidor.framework.utils.util.net.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * @description: 执行网络请求: the request runs on the IO scheduler and the callback on the main
 * thread. An exception thrown by onSuccess, or a failed request, reaches onFail with its message.
 * isAddDisposable false keeps the request out of DisposableUtils, so clearDisposable() does not
 * cancel it; by default it is added, as with BaseObserver.
 */
public class NetworkResult {
    private static NetworkResult mInstance;

    private NetworkResult() {
    }

    /**
     * Holds no request state, so every caller shares this one instance.
     */
    public static synchronized NetworkResult getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkResult();
        }
        return mInstance;
    }

    public void executeObsStr(Observable<ResponseBody> observable, INetworkCallback callback) {
        executeObsStr(observable, callback, true);
    }

    public void executeObsStr(Observable<ResponseBody> observable, final INetworkCallback callback,
                              boolean isAddDisposable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(isAddDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A callback that throws while handling the body is reported through
                        // onFail. e.getMessage() may be null, so onFail can receive null.
                        try {
                            callback.onSuccess(responseBody);
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The message is the text ExceptionHandle attached to the failure.
                        callback.onFail(e.message);
                    }
                });
    }
}
