/*
 * Holds a goods entry offered for selection: id, sale mode, name, sell money, weight with its
 * unit, three photo strings and a stock type. Getters return fields raw, except that sell money
 * and weight go through OtherUtil helpers and the weight unit falls back to a default.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;

public class SelectGoodsVO  extends BaseVO {
	private String goods_id;
	private String goods_sale_mode;
	private String goods_name;
	private String sell_money;
	private String goods_weight;
	private String goods_weight_unit;//商品重量单位
	/**
	 * Returns "g" when the stored unit is null or empty, as checked by TextUtils.isEmpty, so
	 * callers never get a blank unit; any other text, for example "ct", is returned unchanged.
	 */
	public String getGoods_weight_unit() {
		if(TextUtils.isEmpty(goods_weight_unit)){
			return "g";
		}
		return goods_weight_unit;
	}
	public void setGoods_weight_unit(String goods_weight_unit) {
		this.goods_weight_unit = goods_weight_unit;
	}
	private String photo;
	private String style_photo;
	private String def_photo;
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
	public String getSell_money() {
		return OtherUtil.formatDoubleKeep2(sell_money);
	}
	public void setSell_money(String sell_money) {
		this.sell_money = sell_money;
	}
	public String getGoods_weight() {
		return OtherUtil.formatDoubleKeep3(goods_weight);
	}
	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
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
	public String getDef_photo() {
		return def_photo;
	}
	public void setDef_photo(String def_photo) {
		this.def_photo = def_photo;
	}
	/**
	 * A primitive int, so it is 0 until set; by the field's own comment only 5 hides the page, so
	 * the default of 0 means the page is shown.
	 */
	private int stock_type;//是否显示检货已检页面       stock_type 5不显示 ,否则显示

	public int getStock_type() {
		return stock_type;
	}

	public void setStock_type(int stock_type) {
		this.stock_type = stock_type;
	}
}
