/*
 * Holds one goods row for label printing: the row id, goods id, serial code, name, brand name, two
 * prices, a printable marker and a selection flag. Both prices pass through
 * OtherUtil.formatDoubleKeep2 on every read, while the stored strings stay as set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class LabelPrintVO extends BaseVO {
    private String id;
    private String goods_id;//商品ID
    private String goods_bar;//序列码
    private String goods_name;//商品名称
    private String priceOld;//零售价格
    private String priceCurrent;//现售单价
    /**
     * isOk is text, not a boolean, and no getter here interprets it; it is independent of
     * isChoose.
     */
    private String isOk;//是否可以打印
    private String goods_brand_name;//品牌名称

    /**
     * Defaults to false and is exposed through isChoose/setChoose.
     */
    private boolean isChoose;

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

    public String getGoods_brand_name() {
        return goods_brand_name;
    }

    public void setGoods_brand_name(String goods_brand_name) {
        this.goods_brand_name = goods_brand_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Formatting happens on read, so writing a getter result back through the setter stores the
     * formatted text instead of the original.
     */
    public String getPriceOld() {
        return OtherUtil.formatDoubleKeep2(priceOld);
    }

    public void setPriceOld(String priceOld) {
        this.priceOld = priceOld;
    }

    public String getPriceCurrent() {
        return OtherUtil.formatDoubleKeep2(priceCurrent);
    }

    public void setPriceCurrent(String priceCurrent) {
        this.priceCurrent = priceCurrent;
    }


    public String getIsOk() {
        return isOk;
    }

    public void setIsOk(String isOk) {
        this.isOk = isOk;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
