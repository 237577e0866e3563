/*
 * Marker bean with no payload; getObjectId always returns null.
 */
package com.jalreria.erp.module.consumer.home.own.bean;

import com.jalreria.erp.mvp.base.IBaseBean;

public class LoginOutResult implements IBaseBean {
    @Override
    public String getObjectId() {
        return null;
    }
}
