package com.jalreria.erp.mvp.base;

/**
 * 接口返回数据的标记接口
 */
public interface IBaseBean {
    String getObjectId();
}
