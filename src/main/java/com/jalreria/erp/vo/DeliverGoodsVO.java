/*
 * Holds one outbound goods line's attributes as strings, ints and a long, grouped into gold,
 * stone, side-stone, physical grading and unit fields. Values come in through setters unchanged
 * and stay raw in the fields. The getters for amounts, prices, costs and weights pass them through
 * OtherUtil's Keep2 or Keep3 helpers at read time, while names, codes, units and the int and long
 * fields come back exactly as stored. Nothing is checked or derived from other fields, so keeping
 * a weight and its unit consistent is up to the caller.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class DeliverGoodsVO extends BaseVO {
	/**
	 * These fields have no access modifier, so other classes in com.jalreria.erp.vo can read them
	 * directly and get the raw text, skipping the formatting the getters apply.
	 */
	String goods_id;
	String goods_name; // 名称
	String goods_bar; // 条码号
	String money; // 金额
	String goods_sale; // 销售类型
	/**
	 * Int fields such as this mode default to 0 until a setter runs, and the class gives no value
	 * any meaning of its own.
	 */
	int goods_gold_buy_mode; // 金回购计价方式
    String goods_gold_price; // 金基础价格
	String goods_gold_weight; // 金重量
	String goods_gold_money; // 金金额
	String goods_seiko_price; // 金工费基础价格
    String goods_seiko_money; // 金工钱
	String goods_cost; // 额外费用

	/* 石头属性 */
	int goods_stone_buy_mode; // 石回购计价方式
	int goods_stone_number; // 石数量
    String goods_stone_price; // 石基础价格
    String goods_stone_money; // 石工钱
	String goods_stone_weight;
	String goods_certificate; // 证书号
	int goods_seiko_mode; // 工费计价模式
	String physical_shape; // 形状
	String physical_color; // 颜色
	String physical_clarity; // 净度
	String physical_cut; // 切工
	String goods_material_name; // 材质

	/* 副石 */
	String goods_vstone_weight; // 副石重量
	
    /*
             首饰工艺编号 
    */
	String goods_crafts_styleNumber; 
	String goods_crafts_style;// 首饰风格
	
	
	public String getGoods_crafts_style() {
		return goods_crafts_style;
	}

	public void setGoods_crafts_style(String goods_crafts_style) {
		this.goods_crafts_style = goods_crafts_style;
	}

	String goods_vstone_weight_unit; // 副石重量单位

	/**
	 * This count is kept as a long rather than text, so getNumber returns it with no formatting
	 * step.
	 */
	long number; // 出库数量

	/* 起定信息 */
	String goods_gold_weight_unit; // 金重量单位
	String goods_stone_weight_unit; // 石重量单位
	String goods_weight;
	String goods_weight_unit; // 重量单位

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

	public String getMoney() {
		// Formatting runs on every read, so the field keeps whatever text setMoney received and
		// only the returned string is formatted.
		return OtherUtil.formatDoubleKeep2(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getGoods_gold_weight() {
		// Weights go through formatDoubleKeep3 while money and price getters use
		// formatDoubleKeep2, so the same stored text can come back formatted differently depending
		// on which getter reads it.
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

	public String getGoods_gold_weight_unit() {
		// Unit fields come back unformatted and nothing ties them to their weights, so callers
		// pair them up themselves, for example getGoods_gold_weight with this one.
		return goods_gold_weight_unit;
	}

	public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
		this.goods_gold_weight_unit = goods_gold_weight_unit;
	}

	public String getGoods_stone_weight_unit() {
		return goods_stone_weight_unit;
	}

	public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
		this.goods_stone_weight_unit = goods_stone_weight_unit;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public int getGoods_gold_buy_mode() {
		return goods_gold_buy_mode;
	}

	public void setGoods_gold_buy_mode(int goods_gold_buy_mode) {
		this.goods_gold_buy_mode = goods_gold_buy_mode;
	}

	public int getGoods_stone_buy_mode() {
		return goods_stone_buy_mode;
	}

	public void setGoods_stone_buy_mode(int goods_stone_buy_mode) {
		this.goods_stone_buy_mode = goods_stone_buy_mode;
	}

	public String getGoods_gold_price() {
		return OtherUtil.formatDoubleKeep2(goods_gold_price);
	}

	public void setGoods_gold_price(String goods_gold_price) {
		this.goods_gold_price = goods_gold_price;
	}

	public String getGoods_gold_money() {
		return OtherUtil.formatDoubleKeep2(goods_gold_money);
	}

	public void setGoods_gold_money(String goods_gold_money) {
		this.goods_gold_money = goods_gold_money;
	}

	public String getGoods_stone_price() {
		return OtherUtil.formatDoubleKeep2(goods_stone_price);
	}

	public void setGoods_stone_price(String goods_stone_price) {
		this.goods_stone_price = goods_stone_price;
	}

	public String getGoods_stone_money() {
		return OtherUtil.formatDoubleKeep2(goods_stone_money);
	}

	public void setGoods_stone_money(String goods_stone_money) {
		this.goods_stone_money = goods_stone_money;
	}

	public int getGoods_stone_number() {
		return goods_stone_number;
	}

	public void setGoods_stone_number(int goods_stone_number) {
		this.goods_stone_number = goods_stone_number;
	}

	public int getGoods_seiko_mode() {
		return goods_seiko_mode;
	}

	public void setGoods_seiko_mode(int goods_seiko_mode) {
		this.goods_seiko_mode = goods_seiko_mode;
	}

	public String getGoods_seiko_price() {
		// The seiko price and money getters use the same Keep2 helper as the gold and stone price
		// and money getters.
		return OtherUtil.formatDoubleKeep2(goods_seiko_price);
	}

	public void setGoods_seiko_price(String goods_seiko_price) {
		this.goods_seiko_price = goods_seiko_price;
	}

	public String getGoods_seiko_money() {
		return OtherUtil.formatDoubleKeep2(goods_seiko_money);
	}

	public void setGoods_seiko_money(String goods_seiko_money) {
		this.goods_seiko_money = goods_seiko_money;
	}

	public String getGoods_cost() {
		// The extra cost also goes through formatDoubleKeep2 on read.
		return OtherUtil.formatDoubleKeep2(goods_cost);
	}

	public void setGoods_cost(String goods_cost) {
		this.goods_cost = goods_cost;
	}

	public String getGoods_certificate() {
		return goods_certificate;
	}

	public void setGoods_certificate(String goods_certificate) {
		this.goods_certificate = goods_certificate;
	}

	public String getGoods_material_name() {
		return goods_material_name;
	}

	public void setGoods_material_name(String goods_material_name) {
		this.goods_material_name = goods_material_name;
	}

	public String getGoods_vstone_weight() {
		// The side-stone weight uses Keep3 like the other weights, and its unit is read separately
		// through getGoods_vstone_weight_unit.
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

	public String getGoods_sale() {
		// Unlike the other descriptive text fields, this value passes through formatDoubleKeep2
		// before it is returned.
		return OtherUtil.formatDoubleKeep2(goods_sale);
	}

	public void setGoods_sale(String goods_sale) {
		this.goods_sale = goods_sale;
	}

	public String getPhysical_shape() {
		return physical_shape;
	}

	public void setPhysical_shape(String physical_shape) {
		this.physical_shape = physical_shape;
	}

	public String getPhysical_color() {
		return physical_color;
	}

	public void setPhysical_color(String physical_color) {
		this.physical_color = physical_color;
	}

	public String getPhysical_clarity() {
		return physical_clarity;
	}

	public void setPhysical_clarity(String physical_clarity) {
		this.physical_clarity = physical_clarity;
	}

	public String getPhysical_cut() {
		return physical_cut;
	}

	public void setPhysical_cut(String physical_cut) {
		this.physical_cut = physical_cut;
	}

	public String getGoods_weight() {
		// The overall weight uses Keep3 like the gold, stone and side-stone weights, and
		// getGoods_weight_unit supplies its unit separately.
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

	public String getGoods_crafts_styleNumber() {
		return goods_crafts_styleNumber;
	}

	public void setGoods_crafts_styleNumber(String goods_crafts_styleNumber) {
		this.goods_crafts_styleNumber = goods_crafts_styleNumber;
	}

}
