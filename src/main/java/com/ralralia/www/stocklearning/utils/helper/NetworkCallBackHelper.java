/*
 * Turns an OkHttp response body into either the raw result string or fastjson-parsed beans. Every
 * public method goes through one private step. That step reads the body, parses it as a BaseResp
 * envelope and branches on the envelope's code. Depending on the code, it either returns the
 * result, returns an empty string or throws.
 */
package com.ralralia.www.stocklearning.utils.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.FastJSONParser;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;

import java.util.List;

import okhttp3.ResponseBody;

public class NetworkCallBackHelper<T> {
    public static String TAG = NetworkCallBackHelper.class.getSimpleName();

    /**
     * The list is parsed from the extracted result string. Any exception thrown while extracting
     * reaches the caller, and parsing is then skipped.
     */
    public static <T> List<T> responseBody2BeanList(Context context, ResponseBody responseBody, Class<?> clazz) throws Exception {

        return FastJSONParser.getBeanList(responseBodyToSpecialString(context, responseBody), clazz);
    }

    /**
     * Same path as the list variant, but it yields a single bean of the given class.
     */
    public static <T> T responseBody2Bean(Context context, ResponseBody responseBody, Class<?> clazz) throws Exception {

        return FastJSONParser.getBean(responseBodyToSpecialString(context, responseBody), clazz);
    }

    public static String responseBody2String(Context context, ResponseBody it) throws Exception {
        return responseBodyToSpecialString(context, it);
    }

    /**
     * ResponseBody.string() reads and closes the body, so a body can pass through here only once.
     * Code "8200" returns the envelope's result. "990506" returns an empty string. "990502" toasts
     * the server message, opens login through the activity required from the context, and also
     * returns an empty string. "9020501" and "9043001" throw. Any other code toasts the message
     * and throws with it appended.
     */
    private static String responseBodyToSpecialString(Context context, ResponseBody it) throws Exception {
        String str = it.string();

        BaseResp<String> repGen = JSONObject.parseObject(str, new TypeReference<BaseResp<String>>() {
        });
        String retStr = "";
        if (EmptyUtils.isEmpty(str)) {
            throw new Exception("网络请求成功，但是没有返回网络数据");
        } else if ("8200".equals(repGen.getCode())) {
            retStr = repGen.getResult();
        } else if ("990506".equals(repGen.getCode())) {
            retStr = "";
        } else if ("9020501".equals(repGen.getCode()) || "9043001".equals(repGen.getCode())) { //直播返回异常
            throw new Exception("网络请求成功，但是直播房间不在");
        } else if ("990502".equals(repGen.getCode())) {
            ToastUtil.showToast(repGen.getMsg());
            DataHelper.commonOpenLogin(ContextHelper.getRequiredActivity(context));
        } else {
            ToastUtil.showToast(repGen.getMsg());
            throw new Exception("网络请求成功，其他错误：" + repGen.getMsg());
        }
        return retStr;
    }
}
