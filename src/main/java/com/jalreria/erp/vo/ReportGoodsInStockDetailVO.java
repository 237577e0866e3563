/*
 * Holds one goods line of an in-stock report, storing every value as raw text and formatting
 * numeric values each time they are read. Five price and money fields go through
 * OtherUtil.formatDoubleKeep2, four weight fields through formatDoubleKeep3 and two count fields
 * through formatDoubleKeep0. Names, bar, certificate and the unit fields come back unchanged.
 * Setters store input untouched, so the raw text cannot be read back through this class for any
 * formatted field.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportGoodsInStockDetailVO extends BaseVO {
    private String goods_weight_unit;
    private String goods_certificate;
    /**
     * These multi-field declarations do not decide formatting; each getter chooses its own
     * formatter, so a newly added field needs its getter checked on its own.
     */
    private String goods_name, priceValueOffer, goods_gold_weight_unit, goods_seiko_price_c, goods_money_c;
    private String goods_gold_weight, goods_bar, goods_seiko_money;
    private String goods_weight, goods_seiko_price, goods_stone_weight, goods_stone_weight_unit, goods_vstone_weight, goods_number, goods_vstone_number;


    /**
     * Formats on every read, so the same stored text is formatted again on each call.
     */
    public String getGoods_seiko_price() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price);
    }

    public void setGoods_seiko_price(String goods_seiko_price) {
        this.goods_seiko_price = goods_seiko_price;
    }

    /**
     * Uses the same formatDoubleKeep2 path as the other price and money getters.
     */
    public String getGoods_money_c() {
        return OtherUtil.formatDoubleKeep2(goods_money_c);
    }

    public void setGoods_money_c(String goods_money_c) {
        this.goods_money_c = goods_money_c;
    }

    /**
     * Returned as stored, with no formatting, unlike the weight it goes with.
     */
    public String getGoods_weight_unit() {
        return goods_weight_unit;
    }

    public void setGoods_weight_unit(String goods_weight_unit) {
        this.goods_weight_unit = goods_weight_unit;
    }

    /**
     * Weights use formatDoubleKeep3, while the price getters use formatDoubleKeep2.
     */
    public String getGoods_weight() {
        return OtherUtil.formatDoubleKeep3(goods_weight);
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getGoods_stone_weight() {
        return OtherUtil.formatDoubleKeep3(goods_stone_weight);
    }

    public void setGoods_stone_weight(String goods_stone_weight) {
        this.goods_stone_weight = goods_stone_weight;
    }

    public String getGoods_gold_weight() {
        return OtherUtil.formatDoubleKeep3(goods_gold_weight);
    }

    public void setGoods_gold_weight(String goods_gold_weight) {
        this.goods_gold_weight = goods_gold_weight;
    }

    public String getGoods_certificate() {
        return goods_certificate;
    }

    public void setGoods_certificate(String goods_certificate) {
        this.goods_certificate = goods_certificate;
    }

    /**
     * Returned as stored, like the other unit fields.
     */
    public String getGoods_stone_weight_unit() {
        return goods_stone_weight_unit;
    }

    public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
        this.goods_stone_weight_unit = goods_stone_weight_unit;
    }

    /**
     * Counts go through the double formatter formatDoubleKeep0, so text holding a decimal is still
     * accepted here instead of being parsed as an int.
     */
    public String getGoods_number() {
        return OtherUtil.formatDoubleKeep0(goods_number);
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_vstone_number() {
        return OtherUtil.formatDoubleKeep0(goods_vstone_number);
    }

    public void setGoods_vstone_number(String goods_vstone_number) {
        this.goods_vstone_number = goods_vstone_number;
    }

    public String getGoods_vstone_weight() {
        return OtherUtil.formatDoubleKeep3(goods_vstone_weight);
    }

    public void setGoods_vstone_weight(String goods_vstone_weight) {
        this.goods_vstone_weight = goods_vstone_weight;
    }

    public String getGoods_seiko_money() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_money);
    }

    public void setGoods_seiko_money(String goods_seiko_money) {
        this.goods_seiko_money = goods_seiko_money;
    }

    public String getGoods_bar() {
        return goods_bar;
    }

    public void setGoods_bar(String goods_bar) {
        this.goods_bar = goods_bar;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * Formatted here, while ReplenishmentSellDetailVO returns its priceValueOffer unformatted.
     */
    public String getPriceValueOffer() {
        return OtherUtil.formatDoubleKeep2(priceValueOffer);
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

    public String getGoods_gold_weight_unit() {
        return goods_gold_weight_unit;
    }

    public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
        this.goods_gold_weight_unit = goods_gold_weight_unit;
    }

    public String getGoods_seiko_price_c() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price_c);
    }

    public void setGoods_seiko_price_c(String goods_seiko_price_c) {
        this.goods_seiko_price_c = goods_seiko_price_c;
    }
}
