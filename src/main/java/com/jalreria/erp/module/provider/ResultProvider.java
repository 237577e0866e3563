/*
 * Contract for holding one result value of type T, read with getData and replaced with setData.
 */
package com.jalreria.erp.module.provider;

import com.jalreria.erp.mvp.base.BaseProvider;
import com.jalreria.erp.provider.SerializeProvider;

/**
 * 返回结果保存 provider.
 */
public interface ResultProvider<T> extends BaseProvider, SerializeProvider {
    T getData();

    void setData(T data);
}
