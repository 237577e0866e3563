package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Weights, prices and counts are all text; parse them where they are used and expect null when
 * unset.
 */
public class EndGoodsCheckInDetailVO extends BaseVO implements Serializable {
    /**
     * number and weight sit beside goods_gold_weight and goods_stone_weight with no computed link,
     * so nothing here derives one from the others.
     */
    private String number;
    private String weight;
    private String goods_sale;
    private String goods_gold_weight;
    private String goods_name;
    private String goods_bar;
    private String goods_certificate;
    private String goods_sale_mode;
    /**
     * goods_stone_weight_unit belongs with goods_stone_weight. Read the two together, since
     * nothing here converts between units.
     */
    private String goods_stone_weight_unit;
    private String goods_stone_weight;
    private String goods_id;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGoods_sale() {
        return goods_sale;
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getGoods_gold_weight() {
        return goods_gold_weight;
    }

    public void setGoods_gold_weight(String goods_gold_weight) {
        this.goods_gold_weight = goods_gold_weight;
    }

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

    public String getGoods_sale_mode() {
        return goods_sale_mode;
    }

    public void setGoods_sale_mode(String goods_sale_mode) {
        this.goods_sale_mode = goods_sale_mode;
    }

    public String getGoods_stone_weight_unit() {
        return goods_stone_weight_unit;
    }

    public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
        this.goods_stone_weight_unit = goods_stone_weight_unit;
    }

    public String getGoods_stone_weight() {
        return goods_stone_weight;
    }

    public void setGoods_stone_weight(String goods_stone_weight) {
        this.goods_stone_weight = goods_stone_weight;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
