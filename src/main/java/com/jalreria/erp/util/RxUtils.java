package com.jalreria.erp.util;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Rx 辅助
 */
public class RxUtils {

    /**
     * 让订阅随界面的生命周期结束（provider 是有生命周期的界面，如 RxAppCompatActivity）
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Object provider) {
        // provider must implement LifecycleProvider; anything else throws ClassCastException here.
        return ((LifecycleProvider<?>) provider).bindToLifecycle();
    }
}
