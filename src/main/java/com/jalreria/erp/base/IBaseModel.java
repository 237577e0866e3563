package com.jalreria.erp.base;

/**
 * MVP 接口基类
 */

public interface IBaseModel {
    /**
     * Called when the owner is destroyed, so the model can release its resources.
     */
    void onDestroy();
}
