package com.welvidor.framework.utils.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: fastjson解析, the result type is taken from the call site.
 */
public class FastJSONParser {

    public FastJSONParser() {
    }

    /**
     * Returns null for empty text.
     */
    public static <T> T getBean(String json, Class<?> clazz) {
        // Unchecked cast: if T does not match clazz, the ClassCastException shows where the caller
        // uses the value.
        return (T) JSON.parseObject(json, clazz);
    }

    /**
     * Empty text (the "990506" success without data) gives an empty list.
     */
    public static <T> List<T> getBeanList(String json, Class<?> clazz) {
        if (json == null || json.length() == 0) {
            return new ArrayList<>();
        }
        // Cast through a raw List, because fastjson returns List of the given class, not of T.
        return (List<T>) (List) JSON.parseArray(json, clazz);
    }
}
