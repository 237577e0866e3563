package com.jalreria.erp.mvp.base.util;

import android.util.Log;

import com.jalreria.erp.utils.GlobalUtil;

/**
 * 调试日志：只在调试版输出
 */
public class Logger {

    /**
     * String.valueOf turns a null msg into "null", so Log.d always receives text.
     */
    public static void showLog(String tag, String msg) {
        if (GlobalUtil.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
