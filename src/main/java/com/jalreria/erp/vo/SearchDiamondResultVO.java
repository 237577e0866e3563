/*
 * Holds one row of a stone search result: identifiers, grading attributes, weights with their
 * units, and prices, all stored as strings, each with a setter and a getter. Numeric getters
 * return OtherUtil helper output rather than the field. They use formatDoubleKeep2 for price and
 * money values, formatDoubleKeep3 for weights, and formatDoubleKeep0 for goods_sale and
 * goods_vstone_number. Unit fields, grading attributes, names, goods_date and mms_price are
 * returned raw. A weight and its unit are only stored side by side; the object never converts one
 * using the other.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class SearchDiamondResultVO  extends BaseVO {

    /**
     * Each field keeps the raw string from its setter; formatting happens only inside the getters
     * that call OtherUtil.
     */
    private String goods_id;
    private String goods_bar;
    private String goods_name;
    private String brand_name;
    private String goods_stone_weight;//石重
    private String goods_certificate;//证书
    private String physical_clarity;//净度
    private String physical_color;//颜色
    private String physical_cut;//切工
    private String physical_polish;//抛光
    private String physical_symmetry;//对称
    private String physical_fluorescenceDegree;//荧光
    private String physical_shape;//形状
    private String price;
    private String quality_name;
    private String goods_sale;
    private String goods_date;//库龄
    /**
     * Despite its price comment, mms_price is returned raw by its getter, unlike price.
     */
    private String mms_price;//参考价格
    private String goods_gold_weight;//金重
    private String goods_weight;//总重
    private String physical_specification;//尺寸
    private String goods_vstone_weight;//副石总重
    private String goods_vstone_weight_unit;//副石总重单位
    private String goods_vstone_number;//副石颗数
    private String goods_crafts_styleNumber;//工艺款式号
    private String shop_name;
    private String shop_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Returns formatDoubleKeep2 of the stored text; the backing field is declared further down
     * with the rest of this group.
     */
    public String getGoods_seiko_money() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_money);//成本金额
    }

    public void setGoods_seiko_money(String goods_seiko_money) {
        this.goods_seiko_money = goods_seiko_money;
    }

    public String getGold_price() {
        return OtherUtil.formatDoubleKeep2(gold_price);//金价
    }

    public void setGold_price(String gold_price) {
        this.gold_price = gold_price;
    }

    public String getGoods_stone_money() {
        return OtherUtil.formatDoubleKeep2(goods_stone_money);//石料金额
    }

    public void setGoods_stone_money(String goods_stone_money) {
        this.goods_stone_money = goods_stone_money;
    }

    /**
     * Unit fields like this one are returned as stored with no default, so the getter returns null
     * if the field was never set (SelectGoodsVO, by contrast, falls back to "g").
     */
    public String getGoods_gold_weight_unit() {
        return goods_gold_weight_unit;//金重单位
    }

    public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
        this.goods_gold_weight_unit = goods_gold_weight_unit;
    }

    /**
     * Returns formatDoubleKeep2 of the stored text, like the other money getters in this group.
     */
    public String getGoods_seiko_price() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price);//石工费
    }

    public void setGoods_seiko_price(String goods_seiko_price) {
        this.goods_seiko_price = goods_seiko_price;
    }

    public String getGoods_stone_weight_unit() {
        return goods_stone_weight_unit;//石重单位
    }

    public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
        this.goods_stone_weight_unit = goods_stone_weight_unit;
    }

    /**
     * This second group of fields is declared after its accessors; declaration position does not
     * affect behaviour.
     */
    private String goods_seiko_money;
    private String gold_price;
    private String goods_stone_money;
    private String goods_gold_weight_unit;
    private String goods_seiko_price;
    private String goods_stone_weight_unit;


    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getGoods_crafts_styleNumber() {
        return goods_crafts_styleNumber;
    }

    public void setGoods_crafts_styleNumber(String goods_crafts_styleNumber) {
        this.goods_crafts_styleNumber = goods_crafts_styleNumber;
    }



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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Uses formatDoubleKeep3, the same helper as the other weight getters, while its unit in
     * goods_stone_weight_unit is returned raw.
     */
    public String getGoods_stone_weight() {
        return OtherUtil.formatDoubleKeep3(goods_stone_weight);
    }

    public void setGoods_stone_weight(String goods_stone_weight) {
        this.goods_stone_weight = goods_stone_weight;
    }

    public String getGoods_certificate() {
        return goods_certificate;
    }

    public void setGoods_certificate(String goods_certificate) {
        this.goods_certificate = goods_certificate;
    }

    public String getPhysical_clarity() {
        return physical_clarity;
    }

    public void setPhysical_clarity(String physical_clarity) {
        this.physical_clarity = physical_clarity;
    }

    public String getPhysical_color() {
        return physical_color;
    }

    public void setPhysical_color(String physical_color) {
        this.physical_color = physical_color;
    }

    public String getPhysical_cut() {
        return physical_cut;
    }

    public void setPhysical_cut(String physical_cut) {
        this.physical_cut = physical_cut;
    }

    public String getPhysical_polish() {
        return physical_polish;
    }

    public void setPhysical_polish(String physical_polish) {
        this.physical_polish = physical_polish;
    }

    public String getPhysical_symmetry() {
        return physical_symmetry;
    }

    public void setPhysical_symmetry(String physical_symmetry) {
        this.physical_symmetry = physical_symmetry;
    }

    public String getPhysical_fluorescenceDegree() {
        return physical_fluorescenceDegree;
    }

    public void setPhysical_fluorescenceDegree(String physical_fluorescenceDegree) {
        this.physical_fluorescenceDegree = physical_fluorescenceDegree;
    }

    public String getPhysical_shape() {
        return physical_shape;
    }

    public void setPhysical_shape(String physical_shape) {
        this.physical_shape = physical_shape;
    }

    /**
     * price goes through formatDoubleKeep2 like the money getters, whereas mms_price does not.
     */
    public String getPrice() {
        return OtherUtil.formatDoubleKeep2(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuality_name() {
        return quality_name;
    }

    public void setQuality_name(String quality_name) {
        this.quality_name = quality_name;
    }

    /**
     * goods_sale is read through formatDoubleKeep0, the same helper used for the stone count
     * goods_vstone_number.
     */
    public String getGoods_sale() {
        return OtherUtil.formatDoubleKeep0(goods_sale);
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    /**
     * goods_date is returned exactly as stored, with no conversion or formatting.
     */
    public String getGoods_date() {
        return goods_date;
    }

    public void setGoods_date(String goods_date) {
        this.goods_date = goods_date;
    }

    public String getMms_price() {
        return mms_price;
    }

    public void setMms_price(String mms_price) {
        this.mms_price = mms_price;
    }

    /**
     * Gold weight uses formatDoubleKeep3, and no check relates it to goods_weight or to the stone
     * weights.
     */
    public String getGoods_gold_weight() {
        return OtherUtil.formatDoubleKeep3(goods_gold_weight);
    }

    public void setGoods_gold_weight(String goods_gold_weight) {
        this.goods_gold_weight = goods_gold_weight;
    }

    /**
     * Total weight is likewise formatted with formatDoubleKeep3 on read and is not derived from
     * the component weights.
     */
    public String getGoods_weight() {
        return OtherUtil.formatDoubleKeep3(goods_weight);
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getPhysical_specification() {
        return physical_specification;
    }

    public void setPhysical_specification(String physical_specification) {
        this.physical_specification = physical_specification;
    }

    /**
     * Side-stone weight is formatted with formatDoubleKeep3, while its unit field beside it is
     * returned raw.
     */
    public String getGoods_vstone_weight() {
        return OtherUtil.formatDoubleKeep3(goods_vstone_weight);
    }

    public void setGoods_vstone_weight(String goods_vstone_weight) {
        this.goods_vstone_weight = goods_vstone_weight;
    }

    public String getGoods_vstone_weight_unit() {
        return goods_vstone_weight_unit;
    }

    public void setGoods_vstone_weight_unit(String goods_vstone_weight_unit) {
        this.goods_vstone_weight_unit = goods_vstone_weight_unit;
    }

    /**
     * The count is held as text and formatted with formatDoubleKeep0 on read, as goods_sale is.
     */
    public String getGoods_vstone_number() {
        return OtherUtil.formatDoubleKeep0(goods_vstone_number);
    }

    public void setGoods_vstone_number(String goods_vstone_number) {
        this.goods_vstone_number = goods_vstone_number;
    }
}
