/*
 * Contract for a shadow renderer: build a shadow for a child view, then show, hide or remove it.
 */
package com.jalreria.erp.util.helper.shadow.componet;

import android.view.View;

public interface IShadowRenderer {

    /**
     * 生成阴影
     */
    void makeShadow(View child);

    /**
     * 显示阴影
     */
    void showShadow();

    /**
     * 隐藏阴影
     */
    void hideShadow();

    /**
     * 移除阴影
     */
    void removeShadow();
}
