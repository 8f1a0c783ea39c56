/*
 * Applies the same envelope handling as the single-object callback, but parses the payload into a
 * list of the subclass's type argument through FastJSONParser.getBeanList. The list is delivered
 * through the list-typed onSuccess. Failures are logged with a tag. Subclasses must extend this
 * with a concrete type argument, because analysisClassInfo reads it by reflection.
 */
package com.welvidor.framework.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.FastJSONParser;
import com.welvidor.framework.utils.util.YisLoger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

/**
* @description:
*  列表数据基类
*/
public abstract class AbsListNetworkCallback<Result> implements INetworkCallback{
    @Override
    public void onSuccess(ResponseBody responseBody) throws IOException {
        String result = responseBodyToSpecialString(responseBody);
        // An empty payload from code "990506" still reaches getBeanList, so the list handed on for
        // "" is whatever that helper returns.
        if (result != null) {
            Class<?> clz = analysisClassInfo(this);
            List<Result> list = FastJSONParser.getBeanList(result, clz);
            onSuccess(list);
        }

    }

    @Override
    public void onFail(String e) {
        // It is called from responseBodyToSpecialString just before null is returned. A subclass
        // override replaces this log.
        YisLoger.logTag("AbsINetworkCallback","onFail error: "+e);
    }

    public abstract void onSuccess(List<Result> data);

    public static Class<?> analysisClassInfo(Object object) {
        Type genType = object.getClass().getGenericSuperclass();
        return (Class<?>) ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    /**
    * @description: 解析后台返回数据
    *
    * @param body
    * @return java.lang.String
    */
    private String responseBodyToSpecialString(ResponseBody body) throws IOException {
        String retStr = null;
        String rep = body.string();
        BaseResp<String> repGen = JSONObject.parseObject(rep, new TypeReference<BaseResp<String>>() {});
        // Uses the same code table as the single-object callback. "8200" passes the result
        // through, "990506" gives "", "990502" removes "userTokon" and then fails, and any other
        // code fails.
        if ("8200".equals(repGen.getCode())) {
            retStr = repGen.getResult();
        } else if ("990506".equals(repGen.getCode())) {
            retStr = "";
        } else if ("990502".equals(repGen.getCode())) {
            SavePreference.remove(FrameApplication.getFrameContext(), "userTokon");
            onFail(repGen.getMsg());
        } else {
            onFail(repGen.getMsg());
        }
        return retStr;
    }

}
