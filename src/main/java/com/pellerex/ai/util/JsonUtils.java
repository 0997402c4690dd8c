/*
 * Converts between JSON text and Java objects with Gson, plus an org.json-based reader for JSON
 * arrays. Parse failures are printed and give a null result instead of an exception.
 */
package com.pellerex.ai.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Json 转换工具
 */
public class JsonUtils {

    /**
     * 将json转为javaBean
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // A new Gson is built on every call, so no configuration or adapters are shared between
        // calls.
        Gson gson = new Gson();

        T t = null;
        try {
            // When parsing fails, t stays null, so callers must null-check the result.
            t = gson.fromJson(json, cls);

        } catch (Exception e) {
            e.printStackTrace();
            String msg = "解析报错-->" + e.getMessage();
        }
        return t;
    }

    public static <T> T fromJsonType(String json, Type typeOfT) {
        Gson gson = new Gson();

        T t = null;
        try {
            t = gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = "解析报错-->" + e.getMessage();
        }
        return t;
    }


    /**
     * json 数组转集合
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> listFromJson(String json, Class<T> cls) {
        List<T> result = null;
        try {
            // Malformed input throws here before result is assigned, and the method then returns
            // null rather than an empty list.
            JSONArray objectArray = new JSONArray(json);
            final int length = objectArray.length();
            // An empty array returns a new empty list, not null.
            if (length == 0) {
                return new ArrayList<>();
            }
            result = new ArrayList<>(length);
            for (int x = 0; x < length; x++) {
                Object object = objectArray.get(x);
                // Strings, numbers and booleans are added as parsed, through an unchecked cast,
                // without conversion to cls. For example, [1, 2] yields the array's own Number
                // values.
                if ((object instanceof String) || (object instanceof Number) || (object instanceof Boolean)) {
                    result.add((T) object);
                } else {
                    // Nested objects are turned back into text and passed through fromJson. An
                    // element that fails to parse is added as null instead of stopping the loop.
                    result.add(fromJson(object.toString(), cls));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Can return null on malformed JSON.
        return result;
    }


    public static String toJson(Object src) {
        return new Gson().toJson(src);
    }


}
