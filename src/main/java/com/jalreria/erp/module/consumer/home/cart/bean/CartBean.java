/*
 * Response bean for the cart module whose getObjectId always returns null, so it carries no
 * identity.
 */
package com.jalreria.erp.module.consumer.home.cart.bean;

import com.jalreria.erp.mvp.base.IBaseBean;

public class CartBean implements IBaseBean {
    @Override
    public String getObjectId() {
        return null;
    }
}
