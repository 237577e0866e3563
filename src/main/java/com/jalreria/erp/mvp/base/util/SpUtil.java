/*
 * Wraps the app's default SharedPreferences for string values. init must run before any other
 * method, because each one reads the static prefs field and only init assigns it.
 */
package com.jalreria.erp.mvp.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Sp工具类
 */
public class SpUtil {

    static SharedPreferences prefs;

    public static void init(Context context){
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getData(String key) {
        // A missing key returns an empty string, so absence and a stored empty value look the
        // same.
        return prefs.getString(key, "");
    }

    public static void setData(String key, String value) {
        // apply updates memory at once, writes to disk in the background and reports no failure.
        prefs.edit().putString(key, value).apply();
    }
    /**
     * 得到key值的数据
     *
     * @param key
     * @return
     */
    public static String getDataByKey(String key)
    {
        return prefs.getString(key, "");
    }


}
