/*
 * Key-value pay detail row whose getType reports TYPE_HEAD, so PayDetailIpml binds it with the
 * head item layout.
 */
package com.jalreria.erp.module.consumer.counter.payment.bean;

import com.jalreria.erp.module.consumer.counter.payment.ipml.PayDetailIpml;

public class TestPayDetailHeadBean extends PayDetailIpml {
    public TestPayDetailHeadBean(String key, String value) {
        super(key, value);
    }

    @Override
    protected int getType() {
        return TYPE_HEAD;
    }
}
