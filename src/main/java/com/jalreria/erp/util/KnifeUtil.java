package com.jalreria.erp.util;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife 绑定
 */
public class KnifeUtil {

    /**
     * 把 source 中的视图绑定到 target 上标了 @BindView 的字段
     */
    public static void bindTarget(Object target, View source) {
        // Views are looked up by id inside source, so call this after source is inflated.
        ButterKnife.bind(target, source);
    }
}
