package com.welvidor.framework.base;

/**
 * onSuccess receives the raw result string of the response.
 */
public interface RetrofitCallBack<T> {
    void onSuccess(String ss);

    void onFailure(String msg);
}
