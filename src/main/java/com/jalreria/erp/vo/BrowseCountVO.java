/*
 * Holds one browse-count entry for a goods item: the count, identifying and descriptive goods
 * attributes, an offer price, a photo reference and a title, all as strings. Two getters reshape
 * their values: getCount passes the count through OtherUtil.formatDoubleKeep0, and
 * getPriceValueOffer passes the offer price through OtherUtil.formatDoubleKeep2. Every other
 * accessor stores and returns its value unchanged. The class implements Serializable without
 * declaring a serialVersionUID, so Java derives one from the class shape, and adding or removing
 * members changes it.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class BrowseCountVO extends BaseVO implements Serializable{
    /**
     * Stored as set and formatted only on read, so a get-then-set round trip replaces the raw
     * count with the formatted one.
     */
    private String count;
    private String goods_id;
    private String goods_name;
    private String goods_bar;
    /**
     * Raw offer price; getPriceValueOffer passes it through formatDoubleKeep2 each time it is
     * read, and the field itself is never changed by formatting.
     */
    private String priceValueOffer;
    /**
     * The descriptive attributes from here through photo are returned exactly as set, including
     * null when never set.
     */
    private String goods_material_name;
    private String goods_variety_name;
    private String goods_crafts_style;
    private String goods_brand_name;
    private String stone_physical_color;
    private String stone_physical_clarity;
    private String stone_physical_cut;
    private String goods_meaning;
    private String photo;

    /**
     * title has a plain accessor pair with no formatting, like the descriptive attributes above
     * it.
     */
    private String title;
    public String getCount() {
        return OtherUtil.formatDoubleKeep0(count);
    }

    public void setCount(String count) {
        this.count = count;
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

    public String getGoods_bar() {
        return goods_bar;
    }

    public void setGoods_bar(String goods_bar) {
        this.goods_bar = goods_bar;
    }

    public String getPriceValueOffer() {
        return OtherUtil.formatDoubleKeep2(priceValueOffer);
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

    public String getGoods_material_name() {
        return goods_material_name;
    }

    public void setGoods_material_name(String goods_material_name) {
        this.goods_material_name = goods_material_name;
    }

    public String getGoods_variety_name() {
        return goods_variety_name;
    }

    public void setGoods_variety_name(String goods_variety_name) {
        this.goods_variety_name = goods_variety_name;
    }

    public String getGoods_crafts_style() {
        return goods_crafts_style;
    }

    public void setGoods_crafts_style(String goods_crafts_style) {
        this.goods_crafts_style = goods_crafts_style;
    }

    public String getGoods_brand_name() {
        return goods_brand_name;
    }

    public void setGoods_brand_name(String goods_brand_name) {
        this.goods_brand_name = goods_brand_name;
    }

    public String getStone_physical_color() {
        return stone_physical_color;
    }

    public void setStone_physical_color(String stone_physical_color) {
        this.stone_physical_color = stone_physical_color;
    }

    public String getStone_physical_clarity() {
        return stone_physical_clarity;
    }

    public void setStone_physical_clarity(String stone_physical_clarity) {
        this.stone_physical_clarity = stone_physical_clarity;
    }

    public String getStone_physical_cut() {
        return stone_physical_cut;
    }

    public void setStone_physical_cut(String stone_physical_cut) {
        this.stone_physical_cut = stone_physical_cut;
    }

    public String getGoods_meaning() {
        return goods_meaning;
    }

    public void setGoods_meaning(String goods_meaning) {
        this.goods_meaning = goods_meaning;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
