/*
 * Decodes a payload string into the subclass's type argument, which the constructor captures once.
 * onSuccess chooses list or single-object decoding from the first characters and calls the
 * matching hook. An empty or null string calls both hooks, one with null and one with an empty
 * list. getBeanData unwraps a BaseResp directly, and onFailure shows the message as a toast.
 */
package com.welvidor.framework.base;

import android.text.TextUtils;

import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.FastJSONParser;
import com.welvidor.framework.utils.util.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @description::Json回调
 *
 */
public abstract class JsonCallBack<JsonT> implements RetrofitCallBack {
    protected  Type type;
    protected Class<?> jsonClass;
    public JsonCallBack(){
        Type superClass = getClass().getGenericSuperclass();
        // Requires a subclass with a concrete type argument. For example, new
        // JsonCallBack<User>(){} sets type to User.class, while a raw subclass throws
        // ClassCastException here.
        type=((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    /**
     * Static form of the constructor's lookup that works for any object and returns its
     * superclass's first type argument as a Class.
     */
    public static Class<?> analysisTypeCls(Object object) {
        Type genType = object.getClass().getGenericSuperclass();
        return (Class<?>) ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    public  Type getType  () { return type;}

    @Override
    public void onSuccess(String result) {
        if(TextUtils.isEmpty(result)){
            onSuccessData(null);
            onSuccessList(new ArrayList<JsonT>());
        }else{
            // The payload is treated as a list only if it starts with the characters "[{"; an
            // array nested inside an object leaves it a single object.
            if(result.startsWith("[{")){
                // The cast to Class assumes type is a plain class and not a parameterized type.
                List<JsonT> data= FastJSONParser.getBeanList(result,(Class<JsonT>)type);
                onSuccessList(data);
            }else{
                // Any other shape, such as "{...}" or "[1,2]", is decoded as a single object.
                JsonT datas=(JsonT) FastJSONParser.getBean(result,(Class)type);
                onSuccessData(datas);
            }
        }
    }

    public  void onSuccessData(JsonT data){};
    public  void onSuccessList(List<JsonT> data){}
    public JsonT getBeanData(BaseResp<String> resp) throws IllegalAccessException, InstantiationException {
        // Only code "8200" decodes the result. Any other code returns a fresh instance from the
        // no-arg constructor, and that constructor's exceptions propagate to the caller.
        if("8200".equals(resp.getCode())){
            return (JsonT) FastJSONParser.getBean(resp.getResult(),(Class)type);
        }else{
            return (JsonT) ((Class) type).newInstance();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.showToast(msg);
    };
}
