/*
 * Carries one stock-query result line: ids, name, barcode, sale mode, photos, and the quantity,
 * weight, price and cost figures, all stored as strings. Each setter keeps the raw value it is
 * given. Only the numeric getters change what they return: each reformats the stored string
 * through an OtherUtil helper on every call, using Keep0 for the count, Keep3 for the two weights
 * and Keep2 for price, cost, labour cost and stone price. The id, text, unit and photo getters
 * return their values unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportStockSelectVO extends BaseVO{
	
	private String goods_id;//商品编号

	private String goods_sale_mode;//销售类型

	private String goods_name;//商品名称

	private String goods_bar;//条码

	private String shop_id;//仓库编号

	private String depot_id;//堆位编号

	private String goods_number;//商品数量

	private String goods_weight_num;//产品重量

	private String goods_weight;//含出底重
	
	private String goods_weight_unit;//重量单位

	private String sell_money;//零售价

	private String photo;//产品图片

	private String style_photo;//产品款号图片
	
	private String cost;//产品成本
	
	private String goods_cost;//产品工费成本
	
	private String goods_stone_price;//石价
	
	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_sale_mode() {
		return goods_sale_mode;
	}

	public void setGoods_sale_mode(String goods_sale_mode) {
		this.goods_sale_mode = goods_sale_mode;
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

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getDepot_id() {
		return depot_id;
	}

	public void setDepot_id(String depot_id) {
		this.depot_id = depot_id;
	}

	public String getGoods_number() {
		// Formatting happens on each read and never changes the stored field, so the getter gives
		// no access to the raw value.
		return OtherUtil.formatDoubleKeep0(goods_number);
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getGoods_weight_num() {
		// Uses Keep3, like getGoods_weight below, so both weight figures go through the same
		// helper.
		return OtherUtil.formatDoubleKeep3(goods_weight_num);
	}

	public void setGoods_weight_num(String goods_weight_num) {
		this.goods_weight_num = goods_weight_num;
	}

	public String getSell_money() {
		// Uses Keep2, the same helper as the three cost and price getters below.
		return OtherUtil.formatDoubleKeep2(sell_money);
	}

	public void setSell_money(String sell_money) {
		this.sell_money = sell_money;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getStyle_photo() {
		return style_photo;
	}

	public void setStyle_photo(String style_photo) {
		this.style_photo = style_photo;
	}

	public String getGoods_weight() {
		// The weight unit is held separately in goods_weight_unit, and this getter does not apply
		// it.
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

	public String getCost() {
		// cost and goods_cost are separate raw fields, and each is formatted on its own.
		return OtherUtil.formatDoubleKeep2(cost);
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getGoods_cost() {
		return OtherUtil.formatDoubleKeep2(goods_cost);
	}

	public void setGoods_cost(String goods_cost) {
		this.goods_cost = goods_cost;
	}

	public String getGoods_stone_price() {
		// Stone price also goes through Keep2.
		return OtherUtil.formatDoubleKeep2(goods_stone_price);
	}

	public void setGoods_stone_price(String goods_stone_price) {
		this.goods_stone_price = goods_stone_price;
	}
	
}
