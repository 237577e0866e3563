/*
 * Describes one item bought back in a retail transaction, adding recovery details to
 * RetailGoodsInfoVO: brand, kind, condition, material, recovery price, labor fee, loss, weights,
 * sellers and several settlement figures. Most values are kept as raw strings. Several money and
 * weight getters return them through OtherUtil formatting helpers instead, so what is read back
 * can differ from what was set. toString exposes only the name.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * Fields declared here are independent of anything the parent declares. For example, material_name
 * and old_material_name are two separate fields, each with its own accessors.
 */
public class OldGoodsVO extends RetailGoodsInfoVO implements Serializable {
	private String old_brand;// 品牌
	private String old_classe;// 种类ID
	private String old_code;// 商品条码
	private String old_condition;// 成色ID
	private String old_name;// 物料名
	private String old_id;// 物料id
	private String old_material_name;// 材质名
	private String old_material;// 材质
	private String old_price;// 回收价格
	private String old_labor_price;// 回收工费
	private String old_loss;// 损耗单位：%
	private String old_increment;// 同品加价
	private String old_man_photo;// 货品主图new
	private String old_original_goods;// 货品id原始new
	private String old_inner;// 款式名称new

	private String old_seller_main;// 主营员工new
	private String old_seller_assist;// 协助员工new
	private String old_time_log;// 时间new
	private String old_labor_unit;// 工费计价单位 按克 ：1，按件：2new
	private String old_line;// 买入的流水

	/**
	 * hMon, hWgt, sMon and sWgt are strings, but bMon and bWgt are doubles. So the difference pair
	 * defaults to 0.0, while the others default to null and are returned unformatted.
	 */
	private String hMon;// 折旧-金价
	private String hWgt;// 折旧-石重
	private double bMon;// 差额-金价
	private double bWgt;// 差额-石重
	private String sMon;// 要补-金价
	private String sWgt;// 要补-石重

	private String old_gold_weight;// 金重SS
	private String old_stone_weight;// 石重
	private String old_color;// 颜色ID
	private String old_clarity;// 净度ID
	private String old_discount_money;// 优惠费用

	public String getOld_line() {
		return old_line;
	}

	public void setOld_line(String old_line) {
		this.old_line = old_line;
	}

	public String getOld_id() {
		return old_id;
	}

	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}

	/**
	 * These fields are declared between methods. Java field order has no effect, and old_variety
	 * further down is likewise used by accessors placed above its declaration.
	 */
	private String old_weight;// 买入克重new
	private String old_weight_unit;// 买入克重单位
	private String old_weights;// 买入金重new
	private String old_weights_unit;// 买入金重单位

	private String material_name;// 材质

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	/**
	 * Returns the stored text through OtherUtil.formatDoubleKeep3 rather than the raw field, so
	 * get and set are not symmetric. Code that copies one bean into another through getter/setter
	 * pairs passes on the formatted text, not the original.
	 */
	public String getOld_weights() {
		return OtherUtil.formatDoubleKeep3(this.old_weights);
	}

	public void setOld_weights(String old_weights) {
		this.old_weights = old_weights;
	}

	public String getOld_code() {
		return old_code;
	}

	public void setOld_code(String old_code) {
		this.old_code = old_code;
	}

	public String getOld_weights_unit() {
		return old_weights_unit;
	}

	public void setOld_weights_unit(String old_weights_unit) {
		this.old_weights_unit = old_weights_unit;
	}

	public String getOld_name() {
		return old_name;
	}

	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}

	public String getOld_material_name() {
		return old_material_name;
	}

	public void setOld_material_name(String old_material_name) {
		this.old_material_name = old_material_name;
	}

	/**
	 * The price, labor fee, increment and discount getters all use formatDoubleKeep2. The weight
	 * getters use the Keep3 variant and the loss getter uses Keep0. The unit fields are returned
	 * raw.
	 */
	public String getOld_price() {
		return OtherUtil.formatDoubleKeep2(this.old_price);
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}

	public String getOld_labor_price() {
		return OtherUtil.formatDoubleKeep2(this.old_labor_price);
	}

	public void setOld_labor_price(String old_labor_price) {
		this.old_labor_price = old_labor_price;
	}

	/**
	 * Loss is kept as a percentage per the field's comment and is read back through
	 * formatDoubleKeep0, not as stored.
	 */
	public String getOld_loss() {
		return OtherUtil.formatDoubleKeep0(this.old_loss);
	}

	public void setOld_loss(String old_loss) {
		this.old_loss = old_loss;
	}

	public String getOld_increment() {
		return OtherUtil.formatDoubleKeep2(this.old_increment);
	}

	public void setOld_increment(String old_increment) {
		this.old_increment = old_increment;
	}

	public String getOld_brand() {
		return old_brand;
	}

	public void setOld_brand(String old_brand) {
		this.old_brand = old_brand;
	}

	public String getOld_condition() {
		return old_condition;
	}

	public void setOld_condition(String old_condition) {
		this.old_condition = old_condition;
	}

	public String getOld_variety() {
		return old_variety;
	}

	public void setOld_variety(String old_variety) {
		this.old_variety = old_variety;
	}

	public String getOld_material() {
		return old_material;
	}

	public void setOld_material(String old_material) {
		this.old_material = old_material;
	}

	public String getOld_man_photo() {
		return old_man_photo;
	}

	public void setOld_man_photo(String old_man_photo) {
		this.old_man_photo = old_man_photo;
	}

	public String getOld_original_goods() {
		return old_original_goods;
	}

	public void setOld_original_goods(String old_original_goods) {
		this.old_original_goods = old_original_goods;
	}

	public String getOld_weight_unit() {
		return old_weight_unit;
	}

	public void setOld_weight_unit(String old_weight_unit) {
		this.old_weight_unit = old_weight_unit;
	}

	/**
	 * Uses the same Keep3 formatting as getOld_weights. old_weight_unit is returned separately and
	 * is never applied to this number.
	 */
	public String getOld_weight() {
		return OtherUtil.formatDoubleKeep3(this.old_weight);
	}

	public void setOld_weight(String old_weight) {
		this.old_weight = old_weight;
	}

	public String getOld_time_log() {
		return old_time_log;
	}

	public void setOld_time_log(String old_time_log) {
		this.old_time_log = old_time_log;
	}

	private String old_variety;// 型号
	private String old_store;// 仓库名称

	public String getOld_store() {
		return old_store;
	}

	public void setOld_store(String old_store) {
		this.old_store = old_store;
	}

	public String getOld_seller_main() {
		return old_seller_main;
	}

	public void setOld_seller_main(String old_seller_main) {
		this.old_seller_main = old_seller_main;
	}

	public String getOld_seller_assist() {
		return old_seller_assist;
	}

	public void setOld_seller_assist(String old_seller_assist) {
		this.old_seller_assist = old_seller_assist;
	}

	public String getOld_inner() {
		return old_inner;
	}

	public void setOld_inner(String old_inner) {
		this.old_inner = old_inner;
	}

	public String getOld_labor_unit() {
		return old_labor_unit;
	}

	public void setOld_labor_unit(String old_labor_unit) {
		this.old_labor_unit = old_labor_unit;
	}

	public String getOld_classe() {

		return old_classe;
	}

	public void setOld_classe(String old_classe) {
		this.old_classe = old_classe;
	}

	public String gethMon() {
		return hMon;
	}

	public void sethMon(String hMon) {
		this.hMon = hMon;
	}

	public String gethWgt() {
		return hWgt;
	}

	public void sethWgt(String hWgt) {
		this.hWgt = hWgt;
	}

	/**
	 * Returns a primitive double, so an unset value reads 0.0 rather than null, unlike gethMon and
	 * getsMon.
	 */
	public double getbMon() {
		return bMon;
	}

	public void setbMon(double bMon) {
		this.bMon = bMon;
	}

	public double getbWgt() {
		return bWgt;
	}

	public void setbWgt(double bWgt) {
		this.bWgt = bWgt;
	}

	public String getsMon() {
		return sMon;
	}

	public void setsMon(String sMon) {
		this.sMon = sMon;
	}

	public String getsWgt() {
		return sWgt;
	}

	public void setsWgt(String sWgt) {
		this.sWgt = sWgt;
	}

	/**
	 * String form uses only the name, so two different items with the same old_name print alike.
	 * An unset name makes this return null, which string concatenation then shows as "null".
	 */
	@Override
	public String toString() {
		return this.old_name;
	}

	public String getOld_discount_money() {
		return OtherUtil.formatDoubleKeep2(this.old_discount_money);
	}

	public void setOld_discount_money(String old_discount_money) {
		this.old_discount_money = old_discount_money;
	}

	/**
	 * Gold and stone weights are returned raw, without the formatting that getOld_weight and
	 * getOld_weights apply.
	 */
	public String getOld_gold_weight() {
		return old_gold_weight;
	}

	public void setOld_gold_weight(String old_gold_weight) {
		this.old_gold_weight = old_gold_weight;
	}

	public String getOld_stone_weight() {
		return old_stone_weight;
	}

	public void setOld_stone_weight(String old_stone_weight) {
		this.old_stone_weight = old_stone_weight;
	}

	public String getOld_color() {
		return old_color;
	}

	public void setOld_color(String old_color) {
		this.old_color = old_color;
	}

	public String getOld_clarity() {
		return old_clarity;
	}

	public void setOld_clarity(String old_clarity) {
		this.old_clarity = old_clarity;
	}
}
