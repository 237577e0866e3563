/*
 * Holds one ConsumerOwnData payload behind the ResultProvider getter and setter; getData returns
 * null until setData has been called.
 */
package com.jalreria.erp.module.consumer.home.own.bean;

import com.jalreria.erp.module.provider.ResultProvider;

public class OwnResult implements ResultProvider<ConsumerOwnData> {

    private ConsumerOwnData data;

    @Override
    public ConsumerOwnData getData() {
        return data;
    }

    @Override
    public void setData(ConsumerOwnData data) {
        this.data = data;
    }

}
