/*
 * Turns a raw response body into one typed object for a subclass. onSuccess first strips the
 * envelope with responseBodyToSpecialString, which may call onFail and return null, and only a
 * non-null payload goes on. The target class is read by reflection from the subclass's generic
 * superclass. The payload is parsed with fastjson, and if parsing throws or yields null, a fresh
 * instance is built with the no-arg constructor before the typed onSuccess runs.
 */
package com.welvidor.framework.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.BaseResp;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
* @description:  网络请求返回实现
*
*/
public abstract class AbsINetworkCallback<Result> implements INetworkCallback{
    @Override
    public void onSuccess(ResponseBody responseBody) throws IOException {
        // Null means the envelope code was not a success code and onFail has already run. An empty
        // string (code "990506") still goes on to parsing.
        String result = responseBodyToSpecialString(responseBody);
        if (result != null) {
            Class<?> clz = analysisClassInfo(this);
            Object objResult = null;
            try {
               objResult = JSON.parseObject(result, clz);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(objResult == null){
                try {
                    // Falls back to an empty object so subclasses get non-null data when the class
                    // has an accessible no-arg constructor. Otherwise the exception is printed and
                    // null is passed on.
                    objResult = clz.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            onSuccess((Result) objResult);
        }

    }

    @Override
    public void onFail(String e) {

    }

    public abstract void onSuccess(Result data);


    /**
     * Works only on an instance whose class directly extends a parameterized type with a concrete
     * Class argument. For example, new AbsINetworkCallback<User>(){} yields User.class. A raw
     * subclass fails the cast to ParameterizedType, and a type argument that is itself generic
     * fails the Class cast.
     */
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
        // string() reads the whole body, and an OkHttp body can be consumed only once.
        String rep = body.string();
        BaseResp<String> repGen = JSONObject.parseObject(rep, new TypeReference<BaseResp<String>>() {});
        // Only "8200" yields the result string, and "990506" gives an empty payload. "990502" also
        // removes the stored "userTokon" preference before failing, and any other code fails with
        // the server message. Every failure path returns null.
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
