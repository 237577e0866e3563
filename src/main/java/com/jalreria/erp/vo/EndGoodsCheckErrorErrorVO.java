/*
 * Holds one row of goods data: ids for goods, user and bill, a time, a count, weights, a sale
 * price and text attributes, plus a boolean selection flag. Every field but the flag is a String.
 * Setters store their argument unchanged. Five getters (number, weight, goods_sale,
 * goods_gold_weight, goods_stone_weight) return the stored text passed through an OtherUtil format
 * helper, and all other getters return the field as stored. So reading a field back can give
 * different text than was set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 短款表
 * 
 *
 */
public class EndGoodsCheckErrorErrorVO extends BaseVO{
	/**
	 * Numeric values such as number, weight and goods_sale are held as text, so any conversion
	 * happens only in their getters, never on assignment.
	 */
	private String goods_id;
	private String user_id;
	private String number;
	private String time;
	private String weight;
	private String goods_name;
	private String goods_bar;
	private String bill_id;
	private String goods_sale;
	private String goods_gold_weight;
	private String goods_stone_weight;
	private String goods_stone_weight_unit;
	private String goods_brand;
	private String goods_material;
	private String goods_condition;
	private String goods_variety;
	private String goods_classe;
	private String goods_crafts_style;
	private String goods_certificate;
	private String goods_identify;
	private String goods_specification;
	private String goods_type;
	private String priceTag;
	/**
	 * Because the accessors are isChoose() and setChoose(), JavaBeans introspection exposes this
	 * as a property named choose, not isChoose, which matters to anything that binds by property
	 * name.
	 */
	private boolean isChoose;
	private String goods_sale_mode;
	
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
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	/**
	 * Returns number reformatted by formatDoubleKeep0 rather than the raw text. Copying this bean
	 * field by field through get and set writes the formatted text back, not the original.
	 */
	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * The weight getters use formatDoubleKeep3, goods_sale uses Keep2 and number uses Keep0. A new
	 * numeric field should follow the same pairing so that displayed values stay consistent.
	 */
	public String getWeight() {
		return OtherUtil.formatDoubleKeep3(weight);
	}
	public void setWeight(String weight) {
		this.weight = weight;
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
	/**
	 * goods_sale is the only price field here and the only one formatted with Keep2.
	 */
	public String getGoods_sale() {
		return OtherUtil.formatDoubleKeep2(goods_sale);
	}
	public void setGoods_sale(String goods_sale) {
		this.goods_sale = goods_sale;
	}
	public String getGoods_gold_weight() {
		return OtherUtil.formatDoubleKeep3(goods_gold_weight);
	}
	public void setGoods_gold_weight(String goods_gold_weight) {
		this.goods_gold_weight = goods_gold_weight;
	}
	public String getGoods_stone_weight() {
		return OtherUtil.formatDoubleKeep3(goods_stone_weight);
	}
	public void setGoods_stone_weight(String goods_stone_weight) {
		this.goods_stone_weight = goods_stone_weight;
	}
	/**
	 * The unit is returned as stored. It is kept apart from the formatted stone weight value, so
	 * callers must join the two themselves.
	 */
	public String getGoods_stone_weight_unit() {
		return goods_stone_weight_unit;
	}
	public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
		this.goods_stone_weight_unit = goods_stone_weight_unit;
	}
	public String getGoods_brand() {
		return goods_brand;
	}
	public void setGoods_brand(String goods_brand) {
		this.goods_brand = goods_brand;
	}
	public String getGoods_material() {
		return goods_material;
	}
	public void setGoods_material(String goods_material) {
		this.goods_material = goods_material;
	}
	public String getGoods_condition() {
		return goods_condition;
	}
	public void setGoods_condition(String goods_condition) {
		this.goods_condition = goods_condition;
	}
	public String getGoods_variety() {
		return goods_variety;
	}
	public void setGoods_variety(String goods_variety) {
		this.goods_variety = goods_variety;
	}
	public String getGoods_classe() {
		return goods_classe;
	}
	public void setGoods_classe(String goods_classe) {
		this.goods_classe = goods_classe;
	}
	public String getGoods_crafts_style() {
		return goods_crafts_style;
	}
	public void setGoods_crafts_style(String goods_crafts_style) {
		this.goods_crafts_style = goods_crafts_style;
	}
	public String getGoods_certificate() {
		return goods_certificate;
	}
	public void setGoods_certificate(String goods_certificate) {
		this.goods_certificate = goods_certificate;
	}
	public String getGoods_identify() {
		return goods_identify;
	}
	public void setGoods_identify(String goods_identify) {
		this.goods_identify = goods_identify;
	}
	public String getGoods_specification() {
		return goods_specification;
	}
	public void setGoods_specification(String goods_specification) {
		this.goods_specification = goods_specification;
	}
	public String getGoods_type() {
		return goods_type;
	}
	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}
	public String getPriceTag() {
		return priceTag;
	}
	public void setPriceTag(String priceTag) {
		this.priceTag = priceTag;
	}
	/**
	 * goods_sale_mode is plain text and is not formatted, unlike goods_sale.
	 */
	public String getGoods_sale_mode() {
		return goods_sale_mode;
	}
	public void setGoods_sale_mode(String goods_sale_mode) {
		this.goods_sale_mode = goods_sale_mode;
	}
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
}
