/*
 * Maps one row of the ORMLite table check_detail, keyed by a String id and tied to a bill through
 * bill_id. Several getters do not hand back the stored text. goods_number, goods_weights,
 * goods_money, the gold and stone weights and priceValueOffer all pass through OtherUtil format
 * helpers. ORMLite by default reads and writes the fields themselves rather than the getters, so
 * the table keeps the raw strings. priceValueOffer, c_weights, c_weights_unit, c_number and
 * user_name are not columns and exist only in memory.
 */
package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;

/**
 * The implicit no-argument constructor is what ORMLite uses to create instances from query
 * results, so it must stay available.
 */
@DatabaseTable(tableName = "check_detail")
public class DbCheckDetailVO extends BaseVO {

    /**
     * bill_id (String,必须,单据编号)
     */
    @DatabaseField
    private String bill_id;
    /**
     * goods_id (String,商品编号)
     */
    @DatabaseField
    private String goods_id;
    /**
     * goods_number(String,必须,商品数量)
     */
    @DatabaseField
    private String goods_number;
    /**
     * goods_weights(String,必须,商品重量)
     */
    @DatabaseField
    private String goods_weights;
    /**
     * Barcode, certificate, the gold and stone weights with their units, and type are all
     * persisted String columns that are saved exactly as they were set.
     */
    @DatabaseField
    private String goods_bar;
    @DatabaseField
    private String goods_certificate;
    @DatabaseField
    private String goods_gold_weight;
    @DatabaseField
    private String goods_gold_weight_unit;
    @DatabaseField
    private String goods_stone_weight;
    @DatabaseField
    private String goods_stone_weight_unit;
    @DatabaseField
    private String goods_type;

    /**
     * Persisted here, whereas the field of the same name in check_data has no column.
     */
    @DatabaseField
    private String goods_weights_unit;
    /**
     * goods_name (String,商品名称)
     */
    @DatabaseField
    private String goods_name;
    /**
     * goods_money (String,商品金额)
     */
    @DatabaseField
    private String goods_money;

    /**
     * Not annotated here, though check_data stores a field of the same name, so a value copied
     * across into this object is not written to check_detail.
     */
    private String priceValueOffer;


    /**
     * c_weights, c_weights_unit and c_number are kept only in memory, beside the stored goods_*
     * values, and their getters return them unformatted.
     */
    private String c_weights;

    private String c_weights_unit;
    private String c_number;

    /**
     * 0:未盘点 1:已盘点
     */
    @DatabaseField
    private int statue;

    /**
     * statue and isSet are ints, so a new object reads 0 for both and ORMLite writes that 0 rather
     * than null when they were never set.
     */
    @DatabaseField
    private int isSet;
    /**
     * Primary key, so saving two objects that share an id writes to the same row.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String user_id;

    /**
     * Only user_id is a column, so user_name is null after a query until the caller fills it in.
     */
    private String user_name;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getGoods_number() {
        // Returns the stored text after passing it through OtherUtil.formatDoubleKeep0, so the
        // value read back may differ in form from the one given to the setter while the column
        // still holds the raw string.
        return OtherUtil.formatDoubleKeep0(goods_number);
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_weights() {
        // The weight getters, here and for the gold and stone weights, go through
        // OtherUtil.formatDoubleKeep3, while the matching unit getters return their text
        // unchanged.
        return OtherUtil.formatDoubleKeep3(goods_weights);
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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_money() {
        // Goes through OtherUtil.formatDoubleKeep2, the same helper used by getPriceValueOffer.
        return OtherUtil.formatDoubleKeep2(goods_money);
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getIsSet() {
        return isSet;
    }

    public void setIsSet(int isSet) {
        this.isSet = isSet;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getPriceValueOffer() {
        // Formatted like the money value even though this field is never persisted in this class.
        return OtherUtil.formatDoubleKeep2(priceValueOffer);
    }

    public void setPriceValueOffer(String priceValueOffer) {
        this.priceValueOffer = priceValueOffer;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getC_weights() {
        // Returns the text as set, with no formatting, unlike getGoods_weights.
        return c_weights;
    }

    public void setC_weights(String c_weights) {
        this.c_weights = c_weights;
    }

    public String getC_weights_unit() {
        return c_weights_unit;
    }

    public void setC_weights_unit(String c_weights_unit) {
        this.c_weights_unit = c_weights_unit;
    }

    public String getC_number() {
        return c_number;
    }

    public void setC_number(String c_number) {
        this.c_number = c_number;
    }
}
