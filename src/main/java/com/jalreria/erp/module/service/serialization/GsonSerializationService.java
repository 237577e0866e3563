/*
 * ARouter serialization service registered at a route path that turns objects into JSON text and
 * back with Gson. It starts with a pretty-printing Gson, which init swaps for a default one, and
 * getInstance hands out one lazily created shared instance.
 */
package com.jalreria.erp.module.service.serialization;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * GSON 序列化器 提供基础序列化
 */
@Route(path = "/module/service/serialization/gson")
public class GsonSerializationService
        implements SerializationService {

    /**
     * Starts as a pretty-printing instance; init replaces it with a default Gson, so whether
     * output is indented depends on whether init has run.
     */
    private transient Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    public static GsonSerializationService getInstance() {
        return Holder.service;
    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return gson.fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        // Any serialization failure is caught and returned as an empty string; the parsing methods
        // do not catch, so their exceptions reach the caller.
        String json;
        try {
            json = gson.toJson(instance);
        } catch (Exception e) {
            json = "";
        }
        return json;
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public void init(Context context) {
        gson = new Gson();
    }

    /**
     * 序列化实例.
     */
    private static class Holder {
        /**
         * Created only when Holder is first touched, which is the first getInstance call; class
         * initialization makes this lazy and thread-safe without locking.
         */
        private static GsonSerializationService service = new GsonSerializationService();
    }
}
