package com.jalreria.erp.util;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Rx 辅助
 */
public class RxUtils {

    /**
     * 让订阅随界面的生命周期结束
     */
    public static <T, E> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider<E> provider) {
        return provider.bindToLifecycle();
    }
}
