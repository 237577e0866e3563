package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * choose is a primitive boolean that defaults to false, so an item stays unchosen until
 * setChoose(true) is called.
 */
public class EndGoodsCheckInRepeatVO extends BaseVO implements Serializable {
    private String goods_name;
    private String goods_brand_name;
    private String goods_bar;
    private String goods_certificate;
    /**
     * goods_weight_unit qualifies goods_weight. Copy both together when moving a weight between
     * objects.
     */
    private String goods_weight_unit;
    private String goods_weight;
    /**
     * goods_priceValueOffer is text; parse it before any arithmetic.
     */
    private String goods_priceValueOffer;
    private String user_id;
    private boolean choose;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_brand_name() {
        return goods_brand_name;
    }

    public void setGoods_brand_name(String goods_brand_name) {
        this.goods_brand_name = goods_brand_name;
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

    public String getGoods_weight_unit() {
        return goods_weight_unit;
    }

    public void setGoods_weight_unit(String goods_weight_unit) {
        this.goods_weight_unit = goods_weight_unit;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getGoods_priceValueOffer() {
        return goods_priceValueOffer;
    }

    public void setGoods_priceValueOffer(String goods_priceValueOffer) {
        this.goods_priceValueOffer = goods_priceValueOffer;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
