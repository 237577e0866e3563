/*
 * Key-value pay detail row whose getType reports TYPE_CENTER, so PayDetailIpml binds it with the
 * center item layout.
 */
package com.jalreria.erp.module.consumer.counter.payment.bean;

import com.jalreria.erp.module.consumer.counter.payment.ipml.PayDetailIpml;

public class TestPayDetailCenterBean extends PayDetailIpml {
    public TestPayDetailCenterBean(String key, String value) {
        super(key, value);
    }

    @Override
    protected int getType() {
        return TYPE_CENTER;
    }
}
