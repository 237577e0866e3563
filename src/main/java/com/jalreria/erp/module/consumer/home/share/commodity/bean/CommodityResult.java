/*
 * Holds one CommodityDetail as the payload of a ResultProvider result; the value passes through
 * getData and setData unchanged and may be null.
 */
package com.jalreria.erp.module.consumer.home.share.commodity.bean;

import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.provider.ResultProvider;

public class CommodityResult implements ResultProvider<CommodityDetail> {
    private CommodityDetail data;

    @Override
    public CommodityDetail getData() {
        return data;
    }

    @Override
    public void setData(CommodityDetail data) {
        this.data = data;
    }
}
