/*
 * Holds one goods row with name, sale mode, style number, price offer, gold weight and its unit,
 * photo fields, interval, stock and supplier name, all as strings. Every getter returns its field
 * as set except getStock, which runs the stock text through OtherUtil.parseInt and returns the
 * resulting number as a string. Setters store their input untouched, so the stock text that is
 * stored and the text that is read back can differ.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 可补货销售明细实体
 */
public class ReplenishmentSellDetailVO extends BaseVO {
    private String goods_id;
    private String goods_name;
    private String goods_sale_mode;

    private String goods_gold_weight_unit;
    private String style_number;
    /**
     * Returned as set, unlike the formatted priceValueOffer getter in ReportGoodsInStockDetailVO.
     */
    private String priceValueOffer;
    /**
     * The gold weight and its unit are separate unformatted strings; this class never combines
     * them.
     */
    private String goods_gold_weight;
    private String photos;
    private String style_photos;
    private String interval;
    /**
     * Raw stock text as received. It is read only through getStock, which never returns this text
     * directly.
     */
    private String stock;
    private String supplier_name;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sale_mode() {
        return goods_sale_mode;
    }

    public void setGoods_sale_mode(String goods_sale_mode) {
        this.goods_sale_mode = goods_sale_mode;
    }

    public String getGoods_gold_weight_unit() {
        return goods_gold_weight_unit;
    }

    public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
        this.goods_gold_weight_unit = goods_gold_weight_unit;
    }

    public String getStyle_number() {
        return style_number;
    }

    public void setStyle_number(String style_number) {
        this.style_number = style_number;
    }

    public String getPriceValueOffer() {
        return priceValueOffer;
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

    public String getGoods_gold_weight() {
        return goods_gold_weight;
    }

    public void setGoods_gold_weight(String goods_gold_weight) {
        this.goods_gold_weight = goods_gold_weight;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getStyle_photos() {
        return style_photos;
    }

    public void setStyle_photos(String style_photos) {
        this.style_photos = style_photos;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getStock() {
        // Concatenating the int from OtherUtil.parseInt with "" always gives a non-null string, so
        // a parsed 12 becomes "12". What decimal, null or non-numeric input turns into is decided
        // by OtherUtil.parseInt.
        return "" + OtherUtil.parseInt(stock);
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
