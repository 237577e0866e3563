/*
 * Extends BaseGoodInfoVO with gold, stone and vstone material details, pricing, quantities, cost
 * and supplier name for a goods record. Values are stored as strings exactly as set, and many
 * getters reshape them on the way out. Weights pass through OtherUtil.formatDoubleKeep3; money,
 * unit prices, labor and cost pass through formatDoubleKeep2; goods_number and goods_vstone_number
 * pass through formatDoubleKeep0. The weight-unit getters turn a null or empty unit into an empty
 * string. Because the fields are protected, a subclass or a class in the same package that reads
 * them directly gets the raw stored text, not what the getters return.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class BaseSecondGoodInfoVO extends BaseGoodInfoVO implements Serializable {

    /**
     * Declared explicitly so serialized instances stay compatible across compatible edits;
     * changing it makes older serialized data unreadable.
     */
    private static final long serialVersionUID = -8855154804435043591L;

    /**
     * A weight, money or count field that was never set is null, and what its getter returns for
     * null is decided by OtherUtil.
     */
    protected String goods_gold_weight;         /**主料（黄金）重量**/
    protected String goods_gold_weight_unit;    /**主料（黄金）重量单位**/
    protected String goods_gold_sale_mode;      /**主料（黄金）单价**/
    protected String goods_gold_money;          /**主料（黄金）金额**/
    protected String goods_classe;              /**分类**/
    /**
     * priceTag is returned as stored, without the Keep2 formatting that the other price getters
     * apply.
     */
    protected String priceTag;                  /**零售吊牌价**/
    protected String goods_stone_weight;        /**副料1 （其他宝石）重量**/
    protected String goods_stone_weight_unit;   /**副料1 （其他宝石）重量单位**/
    protected String goods_stone_number;        /**副料1 （其他宝石）数量**/
    protected String goods_stone_money;         /**副料1（其他宝石）金额**/
    protected String goods_stone_sale_mode;     /**副料1 （其他宝石）单价**/
    protected String goods_price_gold;          /**金料单价金额**/
    protected String goods_stone_price;         /**副料单价金额**/
    protected String goods_material;            /**商品材质Id**/
    protected String goods_variety;             /**商品种类Id**/
    protected String goods_material_type;       /**材质类型**/
    protected String goods_condition;           /**商品新旧程度**/
    protected String goods_stone_labor;         /**副料1 （其他宝石）加工费**/
    protected String goods_vstone_labor;        /**副料次 （其他宝石）加工费**/
    protected String goods_number;              /**商品数量（个）**/
    protected String goods_type;                /**商品种类**/
    protected String goods_vstone_number;       /**副料次 （其他宝石）数量**/
    protected String goods_vstone_weight;       /**副料次 （其他宝石）重量**/
    protected String goods_vstone_weight_unit;   /**副料次 （其他宝石）重量 单位**/
    protected String goods_cost;                /**商品成本单价**/
    protected String supplier_name;             /**供货商名称**/

    public String getGoods_gold_weight() {
        // Weights go through formatDoubleKeep3 on each read while the setter keeps the raw string,
        // so a get-then-set round trip stores the formatted text.
        return OtherUtil.formatDoubleKeep3(goods_gold_weight);
    }

    public void setGoods_gold_weight(String goods_gold_weight) {
        this.goods_gold_weight = goods_gold_weight;
    }

    public String getGoods_gold_weight_unit() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this getter never
        // returns null. For example, "3.5" + getGoods_gold_weight_unit() with no unit set gives
        // 3.5 rather than 3.5null.
        if (TextUtils.isEmpty(goods_gold_weight_unit)) {
            return "";
        }
        return goods_gold_weight_unit;
    }

    public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
        this.goods_gold_weight_unit = goods_gold_weight_unit;
    }

    /**
     * Both sale_mode getters return their value unchanged, with none of the formatting used by the
     * nearby money getters.
     */
    public String getGoods_gold_sale_mode() {
        return goods_gold_sale_mode;
    }

    public void setGoods_gold_sale_mode(String goods_gold_sale_mode) {
        this.goods_gold_sale_mode = goods_gold_sale_mode;
    }

    public String getGoods_gold_money() {
        // Gold money, stone money, both unit prices, both labor values and the cost are formatted
        // with formatDoubleKeep2 on read; their setters store any string as given.
        return OtherUtil.formatDoubleKeep2(goods_gold_money);
    }

    public String getGoods_classe() {
        return goods_classe;
    }

    public void setGoods_classe(String goods_classe) {
        this.goods_classe = goods_classe;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public void setGoods_gold_money(String goods_gold_money) {
        this.goods_gold_money = goods_gold_money;
    }

    public String getGoods_stone_weight() {
        return OtherUtil.formatDoubleKeep3(goods_stone_weight);
    }

    public void setGoods_stone_weight(String goods_stone_weight) {
        this.goods_stone_weight = goods_stone_weight;
    }

    public String getGoods_stone_weight_unit() {
        // Same null-or-empty to empty-string rule as the gold weight unit.
        if (TextUtils.isEmpty(goods_stone_weight_unit)) {
            return "";
        }
        return goods_stone_weight_unit;
    }

    public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
        this.goods_stone_weight_unit = goods_stone_weight_unit;
    }

    /**
     * Returned as stored, while the goods_number and goods_vstone_number getters run their values
     * through formatDoubleKeep0.
     */
    public String getGoods_stone_number() {
        return goods_stone_number;
    }

    public void setGoods_stone_number(String goods_stone_number) {
        this.goods_stone_number = goods_stone_number;
    }

    public String getGoods_stone_money() {
        return OtherUtil.formatDoubleKeep2(goods_stone_money);
    }

    public void setGoods_stone_money(String goods_stone_money) {
        this.goods_stone_money = goods_stone_money;
    }

    public String getGoods_stone_sale_mode() {
        return goods_stone_sale_mode;
    }

    public void setGoods_stone_sale_mode(String goods_stone_sale_mode) {
        this.goods_stone_sale_mode = goods_stone_sale_mode;
    }

    public String getGoods_price_gold() {
        return OtherUtil.formatDoubleKeep2(goods_price_gold);
    }

    public void setGoods_price_gold(String goods_price_gold) {
        this.goods_price_gold = goods_price_gold;
    }

    public String getGoods_stone_price() {
        return OtherUtil.formatDoubleKeep2(goods_stone_price);
    }

    public void setGoods_stone_price(String goods_stone_price) {
        this.goods_stone_price = goods_stone_price;
    }

    public String getGoods_material() {
        return goods_material;
    }

    public void setGoods_material(String goods_material) {
        this.goods_material = goods_material;
    }

    public String getGoods_variety() {
        return goods_variety;
    }

    public void setGoods_variety(String goods_variety) {
        this.goods_variety = goods_variety;
    }

    public String getGoods_material_type() {
        return goods_material_type;
    }

    public void setGoods_material_type(String goods_material_type) {
        this.goods_material_type = goods_material_type;
    }

    public String getGoods_condition() {
        return goods_condition;
    }

    public void setGoods_condition(String goods_condition) {
        this.goods_condition = goods_condition;
    }

    public String getGoods_stone_labor() {
        return OtherUtil.formatDoubleKeep2(goods_stone_labor);
    }

    public void setGoods_stone_labor(String goods_stone_labor) {
        this.goods_stone_labor = goods_stone_labor;
    }

    public String getGoods_vstone_labor() {
        return OtherUtil.formatDoubleKeep2(goods_vstone_labor);
    }

    public void setGoods_vstone_labor(String goods_vstone_labor) {
        this.goods_vstone_labor = goods_vstone_labor;
    }

    public String getGoods_number() {
        // Counts pass through formatDoubleKeep0 on read; the setter accepts any string.
        return OtherUtil.formatDoubleKeep0(goods_number);
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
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

    public String getGoods_vstone_weight_unit() {
        // Same null-or-empty to empty-string rule as the other two unit getters.
        if (TextUtils.isEmpty(goods_vstone_weight_unit)) {
            return "";
        }
        return goods_vstone_weight_unit;
    }

    public void setGoods_vstone_weight_unit(String goods_vstone_weight_unit) {
        this.goods_vstone_weight_unit = goods_vstone_weight_unit;
    }

    public String getGoods_cost() {
        return OtherUtil.formatDoubleKeep2(goods_cost);
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
