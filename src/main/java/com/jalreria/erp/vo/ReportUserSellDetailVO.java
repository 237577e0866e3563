/*
 * Holds one line of a salesperson's sales detail: a bill code, the goods sold with weight, gold
 * weight and unit strings, charge amounts, and any old material taken in with its money and
 * weight. Each weight sits next to its own unit field, and the getters never combine the two.
 * Weights are formatted with Keep3 and the money fields with Keep2 on read. The number, price,
 * name, code and unit getters return their stored text unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportUserSellDetailVO extends BaseVO{
	private String bill_code;
	private String goods_name;
	private String goods_number;
	private String goods_weight;
	private String goods_weight_unit;
	private String goods_gold_weight;
	private String goods_gold_weight_unit;
	private String goods_money_c;
	private String goods_gold_c;
	private String goods_price_c;
	private String old_name;
	private String old_money;
	private String old_weights;
	private String old_weights_unit;

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getBill_code() {
		return bill_code;
	}

	public void setBill_code(String bill_code) {
		this.bill_code = bill_code;
	}

	public String getGoods_weight() {
		// The unit is stored in goods_weight_unit, and this formatted value does not include it.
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

	public String getGoods_gold_weight() {
		// The gold weight is paired with goods_gold_weight_unit and is formatted on its own, the
		// same way as goods_weight.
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

	public String getGoods_number() {
		// Returned raw, unlike the counts in the other report objects, which go through Keep0.
		return goods_number;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getGoods_money_c() {
		return OtherUtil.formatDoubleKeep2(goods_money_c);
	}

	public void setGoods_money_c(String goods_money_c) {
		this.goods_money_c = goods_money_c;
	}

	public String getGoods_gold_c() {
		// Although it sits in a gold field, this is formatted as money with Keep2, the same as
		// goods_money_c.
		return OtherUtil.formatDoubleKeep2(goods_gold_c);
	}

	public void setGoods_gold_c(String goods_gold_c) {
		this.goods_gold_c = goods_gold_c;
	}

	public String getGoods_price_c() {
		// Returned exactly as stored, without any formatter.
		return goods_price_c;
	}

	public void setGoods_price_c(String goods_price_c) {
		this.goods_price_c = goods_price_c;
	}

	public String getOld_name() {
		return old_name;
	}

	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}

	public String getOld_money() {
		return OtherUtil.formatDoubleKeep2(old_money);
	}

	public void setOld_money(String old_money) {
		this.old_money = old_money;
	}

	public String getOld_weights() {
		// Old-material weight uses Keep3, and its unit is kept separately in old_weights_unit.
		return OtherUtil.formatDoubleKeep3(old_weights);
	}

	public void setOld_weights(String old_weights) {
		this.old_weights = old_weights;
	}

	public String getOld_weights_unit() {
		return old_weights_unit;
	}

	public void setOld_weights_unit(String old_weights_unit) {
		this.old_weights_unit = old_weights_unit;
	}

}
