package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One checked item. weight and money are Strings, so summing over rows needs parsing by callers,
 * who must also handle null values.
 */
public class ReportGoodsCheckDetailVO extends BaseVO implements Serializable {
    private String goods_name;
    private String goods_bar;
    private String goods_certificate;
    private String weight;
    private String money;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_bar() {
        return goods_bar;
    }

    public void setGoods_bar(String goods_bar) {
        this.goods_bar = goods_bar;
    }

    public String getGoods_certificate() {
        return goods_certificate;
    }

    public void setGoods_certificate(String goods_certificate) {
        this.goods_certificate = goods_certificate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
