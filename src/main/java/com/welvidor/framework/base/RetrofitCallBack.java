/*
 * Callback contract that receives a payload string on success and a message string on failure.
 */
package com.welvidor.framework.base;

public interface RetrofitCallBack<T> {
    void onSuccess(String result);

    void onFailure(String msg);
}
