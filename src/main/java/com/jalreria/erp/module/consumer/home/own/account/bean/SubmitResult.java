/*
 * Result bean with no fields; getObjectId always returns null.
 */
package com.jalreria.erp.module.consumer.home.own.account.bean;

import com.jalreria.erp.mvp.base.IBaseBean;

public class SubmitResult implements IBaseBean {
    @Override
    public String getObjectId() {
        return null;
    }
}
