package com.jalreria.erp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson 的 JSON 转换
 */
public class JsonUtils {

    /**
     * 空字段也写出（值为 null）
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /**
     * 空字段不写出
     */
    private static final Gson GSON_IGNORE_NULL = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJsonIgnoreNull(Object obj) {
        return GSON_IGNORE_NULL.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Use this overload for generic targets built with a Gson TypeToken, such as a list of VOs;
     * the Class overload loses the element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
