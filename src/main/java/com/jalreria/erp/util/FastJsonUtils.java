/*
 * Thin static wrappers around fastjson's JSON class that turn JSON text into strings, beans, lists
 * or maps and turn objects back into JSON text or a JSON tree. Most methods pass their arguments
 * straight to fastjson, so parse errors reach the caller. getSerializedObject is the one
 * exception: it chains toJsonString into getSingleBean and returns null on failure.
 */
package com.jalreria.erp.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;
import java.util.Map;

/**
 * <描述功能>fastjson解析工具类
 */
public class FastJsonUtils {
    /**
     * description：返回字符串列表
     */
    public static List<String> getStringList(String jsonString) {
        return JSON.parseArray(jsonString, String.class);
    }

    /**
     * description：单个对象解析
     */
    public static <T> T getSingleBean(String string, Class<T> cls) {
        return JSON.parseObject(string, cls);
    }

    /**
     * description：单个对象解析
     */
    public static <T> T getSerializedObject(Object string, Class<T> cls) {
        T t = null;
        String s = null;
        // Converts any object to the type cls by writing it to JSON and parsing that text back.
        // For example, a Map holding name=A becomes a bean whose name property is A. An exception
        // from either step is logged and swallowed, so the caller gets null.
        try {
            s = toJsonString(string);
            t = getSingleBean(s, cls);
        } catch (Exception ex) {
            Log.e("json转换错误：", ex.toString());
            ex.printStackTrace();
        }
        return t;
    }


    /**
     * description：泛型解析
     */
    public static <T> List<T> getBeanList(String string, Class<T> cls) {
        return JSON.parseArray(string, cls);
    }

    public static List<Map<String, Object>> getBeanMapList(String string) {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so each
        // array element is parsed as a Map and not as a plain object.
        return JSON.parseObject(string, new TypeReference<List<Map<String, Object>>>() {
        });
    }

    /**
     * description：属性为空的解析
     */
    public static String dealResponseResult(String response) {
        // Because the argument is a String, the result is that text written as one quoted JSON
        // string value, with these features applied.
        return JSONObject.toJSONString(response,
                SerializerFeature.WriteClassName,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteNullBooleanAsFalse,
                SerializerFeature.WriteNullListAsEmpty,
                SerializerFeature.WriteNullNumberAsZero,
                SerializerFeature.WriteNullStringAsEmpty,
                SerializerFeature.WriteDateUseDateFormat,
                SerializerFeature.WriteEnumUsingToString,
                SerializerFeature.WriteSlashAsSpecial,
                SerializerFeature.WriteTabAsSpecial);
    }

    /**
     * description：对象转json
     *
     * @param object（new需要序列化的对象）
     */
    public static String toJsonString(Object object) {
        String string = JSON.toJSONString(object);
        return string;
    }

    public static Object toJson(Object object) {
        // Returns fastjson's tree form of the object, such as a JSONObject or JSONArray, instead
        // of text.
        Object json = JSON.toJSON(object);
        return json;
    }
}
