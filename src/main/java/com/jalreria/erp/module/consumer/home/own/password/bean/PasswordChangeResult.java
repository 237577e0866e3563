/*
 * Result bean for a password change; it carries no fields of its own.
 */
package com.jalreria.erp.module.consumer.home.own.password.bean;

import com.jalreria.erp.mvp.base.IBaseBean;

public class PasswordChangeResult implements IBaseBean {

    @Override
    public String getObjectId() {
        return null;
    }
}
