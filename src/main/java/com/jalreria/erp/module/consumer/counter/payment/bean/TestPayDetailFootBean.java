/*
 * Key-value pay detail row whose getType reports TYPE_FOOT, so PayDetailIpml binds it with the
 * foot item layout.
 */
package com.jalreria.erp.module.consumer.counter.payment.bean;

import com.jalreria.erp.module.consumer.counter.payment.ipml.PayDetailIpml;

public class TestPayDetailFootBean extends PayDetailIpml {
    public TestPayDetailFootBean(String key, String value) {
        super(key, value);
    }

    @Override
    protected int getType() {
        return TYPE_FOOT;
    }
}
