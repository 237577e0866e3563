package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One goods label to print. goods_bar and bar are two separate fields.
 */
public class BarcodePrintVO extends BaseVO implements Serializable {
    private String goods_id;
    private String goods_bar;
    private String bar;
    private String goods_name;
    /**
     * price is a String, so no number formatting happens here.
     */
    private String price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_bar() {
        return goods_bar;
    }

    public void setGoods_bar(String goods_bar) {
        this.goods_bar = goods_bar;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
