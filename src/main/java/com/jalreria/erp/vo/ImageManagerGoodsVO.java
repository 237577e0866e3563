/*
 * Holds one goods record for an image-management view: identity codes, gold and stone weights with
 * their units, certificate number, buy price, brand, supplier, sale mode and style data, plus tag
 * and photo lists and a check flag. Values go in through setters as raw strings and come out
 * through getters. The three number-like strings (gold weight, stone weight and buy price) are run
 * through OtherUtil formatting helpers on every read, so the stored text itself never changes. No
 * rule links one field to another, and any field may be null.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageManagerGoodsVO extends BaseVO implements Serializable{

    /**
     * Fixed serial id, so instances serialized by one build still deserialize after fields are
     * added; changing it makes previously stored objects unreadable. Serializing this object also
     * needs the element types of its three lists to be serializable.
     */
    private static final long serialVersionUID = 112895035938749686L;
    private String goods_id;//商品ID
    private String goods_code;//商品编号
    private String goods_bar;//序列码
    private String goods_name;//商品名称
    private String goods_gold_weight;//金重
    private String goods_gold_weight_unit;//金重单位
    private String goods_stone_weight;//主石重量
    private String goods_stone_weight_unit;//主石重量单位
    private String goods_certificate;//证书号
    private String priceValueOffer;//买入价
    /**
     * The list is held and returned by reference, so a caller that mutates the list from getTags
     * also changes this object; it stays null until setTags runs.
     */
    private ArrayList<ImageManagerGoodsTagsVO> tags;//商品标签
    private ArrayList<ImageVO> photos;
    /**
     * The accessor pair is isCheck/setCheck, so bean-style tools see a property named check, not
     * isCheck; it defaults to false.
     */
    private boolean isCheck;
    private String goods_crafts_styleNumber;//工艺款号
    private String brand_id;//品牌id
    private String brand_name;//品牌名称
    private String supplier_id;//供应商id
    private String supplier_name;//供应商名称
    private String goods_sale_mode;//商品销售模式
    private ArrayList<ImageVO> style_photos;// 工艺款图片
    private String style_number; // 货号，吊牌编号
    private String style_name; // 商品系列名称

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_bar() {
        return goods_bar;
    }

    public void setGoods_bar(String goods_bar) {
        this.goods_bar = goods_bar;
    }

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

    /**
     * The value is formatted on each read rather than on write, so
     * setGoods_gold_weight(getGoods_gold_weight()) stores the formatted text instead of the
     * original.
     */
    public String getGoods_gold_weight() {
        return OtherUtil.formatDoubleKeep3(goods_gold_weight);
    }

    public void setGoods_gold_weight(String goods_gold_weight) {
        this.goods_gold_weight = goods_gold_weight;
    }

    public String getGoods_gold_weight_unit() {
        return goods_gold_weight_unit;
    }

    public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
        this.goods_gold_weight_unit = goods_gold_weight_unit;
    }

    /**
     * This uses formatDoubleKeep3 like the gold weight; the matching unit string is returned
     * untouched and is never combined with the number here.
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

    public String getGoods_certificate() {
        return goods_certificate;
    }

    public void setGoods_certificate(String goods_certificate) {
        this.goods_certificate = goods_certificate;
    }

    /**
     * Uses formatDoubleKeep2, a different helper from the one the weights use, so the price and
     * the weights are not formatted by the same rule.
     */
    public String getPriceValueOffer() {
        return OtherUtil.formatDoubleKeep2(priceValueOffer);
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

    public ArrayList<ImageManagerGoodsTagsVO> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ImageManagerGoodsTagsVO> tags) {
        this.tags = tags;
    }

    public ArrayList<ImageVO> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<ImageVO> photos) {
        this.photos = photos;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getGoods_crafts_styleNumber() {
        return goods_crafts_styleNumber;
    }

    public void setGoods_crafts_styleNumber(String goods_crafts_styleNumber) {
        this.goods_crafts_styleNumber = goods_crafts_styleNumber;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getGoods_sale_mode() {
        return goods_sale_mode;
    }

    public void setGoods_sale_mode(String goods_sale_mode) {
        this.goods_sale_mode = goods_sale_mode;
    }

    /**
     * Style photos are kept apart from photos; the two lists are independent, and setting one
     * never touches the other.
     */
    public ArrayList<ImageVO> getStyle_photos() {
        return style_photos;
    }

    public void setStyle_photos(ArrayList<ImageVO> style_photos) {
        this.style_photos = style_photos;
    }

    public String getStyle_number() {
        return style_number;
    }

    public void setStyle_number(String style_number) {
        this.style_number = style_number;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
