/*
 * Holds a parsed abnormal order detail: the header in bill, the line items in goods, and a type
 * set from outside. It exposes them through OrderDetailProvider, so callers see bill as the head
 * and goods as the items. toString delegates to SerializeProvider's string().
 */
package com.jalreria.erp.module.business.home.own.lease.document.abnormal.detail.impl;

import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailHeadProvider;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailItemProvider;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailProvider;
import com.jalreria.erp.provider.SerializeProvider;

import java.util.List;

public class AbnormalTestOrderDetailProviderImpl implements OrderDetailProvider, SerializeProvider {

    private AbnormalTestOrderDetailHeadProviderImpl bill;

    private List<AbnormalTestOrderDetailItemProviderImpl> goods;

    private int type;

    public List<AbnormalTestOrderDetailItemProviderImpl> getGoods() {
        return goods;
    }

    public void setGoods(List<AbnormalTestOrderDetailItemProviderImpl> goods) {
        this.goods = goods;
    }

    public AbnormalTestOrderDetailHeadProviderImpl getBill() {
        return bill;
    }

    public void setBill(AbnormalTestOrderDetailHeadProviderImpl bill) {
        this.bill = bill;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int provideType() {
        return type;
    }

    /**
     * Returns bill unchanged, which is null until setBill runs; provideItems does the same with
     * goods.
     */
    @Override
    public OrderDetailHeadProvider provideHead() {
        return bill;
    }

    @Override
    public List<? extends OrderDetailItemProvider> provideItems() {
        return goods;
    }

    @Override
    public String toString() {
        return string();
    }

    private static final String TAG = "ProviderImpl";
}
