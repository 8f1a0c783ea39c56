/*
 * Two-method callback contract: onSuccess receives the raw response body and onFail receives a
 * message string, and implementers decide how to unwrap the body.
 */
package com.welvidor.framework.api;

import okhttp3.ResponseBody;

public interface INetworkCallback {
    /**
    * @description: 服务器响应成功回调
    */
    void onSuccess(ResponseBody responseBody) throws Exception;

    /**
    * @description:   服务器响应失败回调
    */
    void onFail(String e);
}
