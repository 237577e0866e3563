/*
 * Holds one row of goods data joined with a bill's code, a user name and a time, with every field
 * a String. Setters store values as given. The getters for gold weight, stone weight, sale price,
 * goods number and goods weights return the stored text passed through an OtherUtil format helper,
 * and the rest return it unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 长款表
 * 
 *
 */
public class EndGoodsCheckErrorSellVO extends BaseVO {
	/**
	 * There is no boolean selection flag here, unlike the other row types, and nothing is
	 * converted on assignment.
	 */
	private String goods_name;
	private String goods_bar;
	private String goods_gold_weight;
	private String goods_stone_weight;
	private String goods_stone_weight_unit;
	private String goods_sale;
	private String goods_sale_mode;
	private String goods_number;
	private String goods_weights;
	private String goods_weights_unit;
	private String bill_code;
	private String bill_user1_name;
	private String bill_time1;
	private String goods_type;
	private String goods_certificate;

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
	 * Both weight getters format with formatDoubleKeep3, the same helper that goods_weights uses.
	 */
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

	public String getGoods_stone_weight_unit() {
		return goods_stone_weight_unit;
	}

	public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
		this.goods_stone_weight_unit = goods_stone_weight_unit;
	}

	/**
	 * The price is formatted with Keep2, so the returned string need not equal what setGoods_sale
	 * stored.
	 */
	public String getGoods_sale() {
		return OtherUtil.formatDoubleKeep2(goods_sale);
	}

	public void setGoods_sale(String goods_sale) {
		this.goods_sale = goods_sale;
	}

	public String getGoods_sale_mode() {
		return goods_sale_mode;
	}

	public void setGoods_sale_mode(String goods_sale_mode) {
		this.goods_sale_mode = goods_sale_mode;
	}

	/**
	 * The count is formatted with formatDoubleKeep0, so reading it back is not a plain round trip
	 * of the stored text.
	 */
	public String getGoods_number() {
		return OtherUtil.formatDoubleKeep0(goods_number);
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	/**
	 * Returned through formatDoubleKeep3. Its unit lives in goods_weights_unit, which is returned
	 * raw, so callers must pair the two.
	 */
	public String getGoods_weights() {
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

	public String getBill_code() {
		return bill_code;
	}

	public void setBill_code(String bill_code) {
		this.bill_code = bill_code;
	}

	public String getBill_user1_name() {
		return bill_user1_name;
	}

	public void setBill_user1_name(String bill_user1_name) {
		this.bill_user1_name = bill_user1_name;
	}

	/**
	 * The bill time is returned exactly as stored, with no parsing or formatting.
	 */
	public String getBill_time1() {
		return bill_time1;
	}

	public void setBill_time1(String bill_time1) {
		this.bill_time1 = bill_time1;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getGoods_certificate() {
		return goods_certificate;
	}

	public void setGoods_certificate(String goods_certificate) {
		this.goods_certificate = goods_certificate;
	}

}
