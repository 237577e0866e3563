/*
 * Keeps one shared, string-keyed registry of URL filters: push one before opening a web screen,
 * get it while the screen runs, and destroy it when the screen ends.
 */
package com.jalreria.erp.module.common.web;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.io.Serializable;

public interface ActionFilter  extends Serializable {

    /**
     * Interface fields are implicitly public static final, so every caller shares this one map.
     */
    ArrayMap<String, ActionFilter> map = new ArrayMap<>();

    static void destroy(String keyFilter) {
        if (TextUtils.isEmpty(keyFilter)) return;
        map.remove(keyFilter);
    }

    static void push(String keyFilter, ActionFilter filter) {
        map.put(keyFilter, filter);
    }

    static ActionFilter get(String keyFilter) {
        return map.get(keyFilter);
    }


    boolean filter(String url);

    boolean action(Context context, String url);
}
