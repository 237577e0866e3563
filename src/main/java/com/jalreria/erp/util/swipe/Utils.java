package com.jalreria.erp.util.swipe;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * 让界面在滑动返回时露出下面的界面
 */
public class Utils {

    /**
     * 把界面转为半透明；系统不提供该方法时不做什么
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listener = null;
            // The listener type is not public, so it is found by name among Activity's nested
            // classes; the last match wins.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = clazz;
                }
            }
            if (listener == null) {
                return;
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listener,
                    android.app.ActivityOptions.class);
            method.setAccessible(true);
            // Listener and options are both null; any failure, including a missing method, is
            // swallowed.
            method.invoke(activity, null, null);
        } catch (Throwable t) {
            // not available on this system
        }
    }
}
