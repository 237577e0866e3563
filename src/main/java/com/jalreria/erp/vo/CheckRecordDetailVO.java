/*
 * Holds one goods row of a stock-check record as strings: the bill and goods ids, paired quantity
 * and weight figures for surplus, duplicate-barcode, pending and loss cases, the figures before
 * the check, and the goods' descriptive attributes and units. There is no logic across fields;
 * each value moves only through its own getter and setter. Setters store the text unchanged. Some
 * getters pass the stored text through an OtherUtil formatting helper on every read, so what comes
 * back can differ from what was set, while the other getters return the raw text.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 盘点单 盘点记录列表单个对象 (详细商品信息）
 *
 */
public class CheckRecordDetailVO extends BaseVO {

    private String bill_id;//	单据id
    private String goods_id;//	商品id
    /**
     * Quantities and weights come in number/weights pairs, one pair per check outcome; the p, i, s
     * and m pairs below are returned raw by their getters, unlike the c and b pairs further down.
     */
    private String goods_pnumber;//	盘盈数量
    private String goods_pweights;//	盘盈重量
    private String goods_inumber;//	重复商品条码数量
    private String goods_iweights;//	重复商品条码重量
    private String goods_snumber;//	盘盈待入库商品号数量
    private String goods_sweights;//	盘盈待入库重量
    private String goods_mnumber;//	盘亏商品条码数量
    private String goods_mweights;//	盘亏商品条码重量

    /**
     * Unlike the pairs above, this pair and the pre-check pair below are formatted on read, with
     * counts going through formatDoubleKeep0 and weights through formatDoubleKeep3.
     */
    private String goods_cnumber;//	盘亏待入库商品号数量
    private String goods_cweights;//	盘亏待入库重量

    private String goods_bnumber;//	盘点时的数量（盘点前）
    private String goods_bweights;//	盘点时的重量（盘点前）

    /**
     * goods_number and goods_weights are returned unformatted, even though the pre-check pair just
     * above them is formatted.
     */
    private String goods_number;//	商品数量
    private String goods_weights;//	商品重量
    private String goods_weights_unit;//	商品重量单位
    private String goods_time;//	时间
    private String goods_name;//	商品名称
    private String goods_bar;//		商品条码
    private String goods_certificate;//		商品证书号
    /**
     * goods_weight is a separate field from goods_weights above: this one is formatted on read,
     * and its unit is held in goods_weight_unit rather than goods_weights_unit.
     */
    private String goods_weight;//		条码重
    private String goods_weight_unit;//		条码重单位
    private String goods_gold_weight;//		商品金重
    private String goods_stone_weight;//		商品主石重量
    private String goods_gold_weight_unit;//		商品金重单位
    private String goods_stone_weight_unit;//		商品主石重量单位

    /**
     * This is the only camelCase field in the class, so its bean property is priceValueOffer and
     * not a snake_case form like its neighbours.
     */
    private String priceValueOffer;//		零售价

    private String goods_type;		//期初商品的类型
    private String goods_sale_mode;//商品销售模式

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_pnumber() {
        return goods_pnumber;
    }

    public void setGoods_pnumber(String goods_pnumber) {
        this.goods_pnumber = goods_pnumber;
    }

    public String getGoods_pweights() {
        return goods_pweights;
    }

    public void setGoods_pweights(String goods_pweights) {
        this.goods_pweights = goods_pweights;
    }

    public String getGoods_inumber() {
        return goods_inumber;
    }

    public void setGoods_inumber(String goods_inumber) {
        this.goods_inumber = goods_inumber;
    }

    public String getGoods_iweights() {
        return goods_iweights;
    }

    public void setGoods_iweights(String goods_iweights) {
        this.goods_iweights = goods_iweights;
    }

    public String getGoods_snumber() {
        return goods_snumber;
    }

    public void setGoods_snumber(String goods_snumber) {
        this.goods_snumber = goods_snumber;
    }

    public String getGoods_sweights() {
        return goods_sweights;
    }

    public void setGoods_sweights(String goods_sweights) {
        this.goods_sweights = goods_sweights;
    }

    public String getGoods_mnumber() {
        return goods_mnumber;
    }

    public void setGoods_mnumber(String goods_mnumber) {
        this.goods_mnumber = goods_mnumber;
    }

    public String getGoods_mweights() {
        return goods_mweights;
    }

    public void setGoods_mweights(String goods_mweights) {
        this.goods_mweights = goods_mweights;
    }

    /**
     * The field keeps the raw string, so formatDoubleKeep0 runs again on every call; goods_bnumber
     * is read the same way.
     */
    public String getGoods_cnumber() {
        return OtherUtil.formatDoubleKeep0(goods_cnumber);
    }

    public void setGoods_cnumber(String goods_cnumber) {
        this.goods_cnumber = goods_cnumber;
    }

    /**
     * A null or non-numeric stored value is handed straight to the helper, so what this returns in
     * that case is decided entirely by OtherUtil.
     */
    public String getGoods_cweights() {
        return OtherUtil.formatDoubleKeep3(goods_cweights);
    }

    public void setGoods_cweights(String goods_cweights) {
        this.goods_cweights = goods_cweights;
    }

    public String getGoods_bnumber() {
        return OtherUtil.formatDoubleKeep0(goods_bnumber);
    }

    public void setGoods_bnumber(String goods_bnumber) {
        this.goods_bnumber = goods_bnumber;
    }

    public String getGoods_bweights() {
        return OtherUtil.formatDoubleKeep3(goods_bweights);
    }

    public void setGoods_bweights(String goods_bweights) {
        this.goods_bweights = goods_bweights;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_weights() {
        return goods_weights;
    }

    public void setGoods_weights(String goods_weights) {
        this.goods_weights = goods_weights;
    }

    public String getGoods_weights_unit() {
        return goods_weights_unit;
    }

    public void setGoods_weights_unit(String goods_weights_unit) {
        this.goods_weights_unit = goods_weights_unit;
    }

    public String getGoods_time() {
        return goods_time;
    }

    public void setGoods_time(String goods_time) {
        this.goods_time = goods_time;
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

    /**
     * The weight is formatted on read, but its unit getter below returns the raw text, so a caller
     * that shows both pairs a formatted number with an unformatted unit.
     */
    public String getGoods_weight() {
        return OtherUtil.formatDoubleKeep3(goods_weight);
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getGoods_weight_unit() {
        return goods_weight_unit;
    }

    public void setGoods_weight_unit(String goods_weight_unit) {
        this.goods_weight_unit = goods_weight_unit;
    }

    /**
     * Gold weight uses the same three-place-named formatter as the other weight getters, while its
     * unit comes back raw from getGoods_gold_weight_unit.
     */
    public String getGoods_gold_weight() {
        return OtherUtil.formatDoubleKeep3(goods_gold_weight);
    }

    public void setGoods_gold_weight(String goods_gold_weight) {
        this.goods_gold_weight = goods_gold_weight;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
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

    /**
     * Stone weight is formatted the same way as gold weight, and its unit is likewise returned
     * raw.
     */
    public String getGoods_stone_weight() {
        return OtherUtil.formatDoubleKeep3(goods_stone_weight);
    }

    public void setGoods_stone_weight(String goods_stone_weight) {
        this.goods_stone_weight = goods_stone_weight;
    }

    public String getGoods_stone_weight_unit() {
        return goods_stone_weight_unit;
    }

    public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
        this.goods_stone_weight_unit = goods_stone_weight_unit;
    }

    /**
     * Price goes through formatDoubleKeep2, the same helper the other classes in this package use
     * for money, rather than the count or weight formatter.
     */
    public String getPriceValueOffer() {
        return OtherUtil.formatDoubleKeep2(priceValueOffer);
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

}
