package com.welvidor.framework.utils.util;

/**
 * @description: 服务器返回数据 {"code":"8200","msg":"...","result":...}
 * code "8200" is success, "990506" success without data, "990502" an expired session. A JSON
 * object or array in result is kept as its JSON text when T is String.
 */
public class BaseResp<T> {
    /**
     * Kept as a string, so compare with equals, e.g. "8200".equals(code).
     */
    private String code;
    private String msg;
    /**
     * Null when the response has no result.
     */
    private T result;

    public BaseResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
