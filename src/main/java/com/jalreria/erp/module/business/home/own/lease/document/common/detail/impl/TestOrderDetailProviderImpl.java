/*
 * Pairs an order's head, of generic type T, with its list of goods lines and a type value, and
 * serves them to detail screens through the OrderDetailProvider methods: provideHead returns the
 * bill, provideItems the goods and provideType the stored type. toString is routed through
 * string().
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl;

import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailHeadProvider;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailItemProvider;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailProvider;
import com.jalreria.erp.provider.SerializeProvider;

import java.util.List;

public class TestOrderDetailProviderImpl<T extends OrderDetailHeadProvider> implements OrderDetailProvider, SerializeProvider {

    private static final String TAG = "ProviderImpl";

    private T bill;
    /**
     * Typed as a wildcard list of the item implementation, so provideItems can return the same
     * reference as a list of OrderDetailItemProvider; elements cannot be added through this type.
     */
    private List<? extends TestOrderDetailItemProviderImpl> goods;
    private int type;

    public List<? extends TestOrderDetailItemProviderImpl> getGoods() {
        return goods;
    }

    public void setGoods(List<? extends TestOrderDetailItemProviderImpl> goods) {
        this.goods = goods;
    }

    public T getBill() {
        return bill;
    }

    public void setBill(T bill) {
        this.bill = bill;
    }

    @Override
    public String toString() {
        return string();
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int provideType() {
        return type;
    }

    @Override
    public OrderDetailHeadProvider provideHead() {
        return bill;
    }

    @Override
    public List<? extends OrderDetailItemProvider> provideItems() {
        return goods;
    }
}
