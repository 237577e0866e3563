package com.jalreria.erp.module.consumer.home.own.order.detail;

import com.jalreria.erp.module.consumer.home.own.order.OrderData;

import java.util.List;

/**
 * An order's detail: the bill header and its goods.
 */
public class OrderDetailData {
    private OrderData bill;
    /**
     * This stays null, not empty, when the answer omits goods, so check it before iterating.
     */
    private List<GoodsData> goods;

    public OrderData getBill() {
        return bill;
    }

    public void setBill(OrderData bill) {
        this.bill = bill;
    }

    public List<GoodsData> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsData> goods) {
        this.goods = goods;
    }
}
