/*
 * Holds the list of ShareGoodProviderImpl items carried by a response, exposed through the
 * ResultProvider getter and setter, with toString printing the list for logging.
 */
package com.jalreria.erp.module.consumer.home.share.bean;

import com.jalreria.erp.module.consumer.home.share.impl.ShareGoodProviderImpl;
import com.jalreria.erp.module.provider.ResultProvider;

import java.util.List;

public class ShareGoodResult implements ResultProvider<List<ShareGoodProviderImpl>> {
    /**
     * Stays null until setData is called, and getData returns this same reference.
     */
    private List<ShareGoodProviderImpl> data;

    @Override
    public String toString() {
        return "ShareGoodResult{" +
                "data=" + data +
                '}';
    }

    @Override
    public List<ShareGoodProviderImpl> getData() {
        return data;
    }

    @Override
    public void setData(List<ShareGoodProviderImpl> data) {
        this.data = data;
    }
}
