/*
 * Maps one row of the ORMLite table check_data onto a mutable bean whose fields are all Strings,
 * each exposed through a plain getter and setter that does no conversion. Only fields marked
 * @DatabaseField become columns, with id as the primary key. goods_weights, goods_weights_unit and
 * isMoveOut live only in memory and come back null after a query. Callers fill the object through
 * setters before handing it to an ORMLite DAO, and read it back through getters after a query.
 */
package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

/**
 * ORMLite builds row objects through a no-argument constructor, and this class relies on the
 * implicit one, so adding a constructor with parameters also means declaring an empty one.
 */
@DatabaseTable(tableName = "check_data")
public class DbCheckDataVO extends BaseVO {

    /**
     * Stored as text with the same name and type as the primary key of check_main, so the two can
     * be compared by plain string equality.
     */
    @DatabaseField
    private String bill_id;
    @DatabaseField
    private String goods_id;
    @DatabaseField
    private String goods_name;
    @DatabaseField
    private String goods_bar;
    @DatabaseField
    private String goods_certificate;
    /**
     * This one is persisted, unlike the similarly named goods_weights further down, so code that
     * saves a weight must set this field for the value to reach the table.
     */
    @DatabaseField
    private String goods_weight;
    @DatabaseField
    private String goods_weight_unit;
    @DatabaseField
    private String goods_gold_weight;
    @DatabaseField
    private String goods_gold_weight_unit;
    @DatabaseField
    private String goods_stone_weight;
    @DatabaseField
    private String goods_stone_weight_unit;
    /**
     * Counts, weights and prices are all kept as String and nothing here parses or checks them, so
     * any text, including an empty string or null, is saved exactly as it was set.
     */
    @DatabaseField
    private String goods_number;
    @DatabaseField
    private String goods_weight_number;
    @DatabaseField
    private String price;
    @DatabaseField
    private String priceValueOffer;
    @DatabaseField
    private String goods_type;
    /**
     * Primary key used by ORMLite for updates, deletes and lookups by id, so two objects carrying
     * the same id address the same row.
     */
    @DatabaseField(id = true)
    private String id;
    private String goods_weights;


    private String goods_weights_unit;
    private String isMoveOut;
    /**
     * Stored column, unlike the in-memory fields just above it.
     */
    @DatabaseField
    private String user_id;
    @DatabaseField
    private String operate;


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

    public String getGoods_weight() {
        return goods_weight;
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

    public String getGoods_gold_weight() {
        return goods_gold_weight;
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

    public String getGoods_stone_weight() {
        return goods_stone_weight;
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

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_weight_number() {
        return goods_weight_number;
    }

    public void setGoods_weight_number(String goods_weight_number) {
        this.goods_weight_number = goods_weight_number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceValueOffer() {
        return priceValueOffer;
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isMoveOut is a String rather than a boolean, so callers must compare its text, and like the
     * other unannotated fields it starts as null.
     */
    public String getIsMoveOut() {
        return isMoveOut;
    }

    public void setIsMoveOut(String isMoveOut) {
        this.isMoveOut = isMoveOut;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns whatever was last set in memory, so an object loaded from check_data gives null here
     * because the field has no column behind it.
     */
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

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
