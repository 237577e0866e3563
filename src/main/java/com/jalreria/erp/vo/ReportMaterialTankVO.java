/*
 * Holds one row of an old-material report as strings, adding sales, weight, cost, brand, staff,
 * depot and time fields to those inherited from BaseGoodInfoVO, with the money and weight getters
 * formatting their value through OtherUtil on each read.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportMaterialTankVO extends BaseGoodInfoVO{
	/**业绩**/
	private String sell_money;
	/**主石重量**/
	private String goods_weight;
	/**主石重量单位**/
	private String goods_weight_unit;
	/**料旧进价**/
	private String old_price;
	/**料旧成本**/
	private String old_money;
	/**料旧工费**/
	private String old_labor_money;
	/**品牌**/
	private String brand_name;
	/**跟单员**/
	private String user_name;
	/**仓库**/
	private String depot_name;
	/**入库时间**/
	private String old_back_to_sell_time;
	
	/**
	 * The setter stores the raw string unchanged and each read runs it through
	 * OtherUtil.formatDoubleKeep2, so a getter need not return exactly what was set, and code that
	 * copies one instance into another gets the formatted form.
	 */
	public String getSell_money() {
		return OtherUtil.formatDoubleKeep2(sell_money);
	}
	public void setSell_money(String sell_money) {
		this.sell_money = sell_money;
	}
	/**
	 * Weight uses the Keep3 helper rather than Keep2, so it is formatted differently from the
	 * money fields; its unit below is returned untouched and must be read alongside it.
	 */
	public String getGoods_weight() {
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
	public String getOld_price() {
		return OtherUtil.formatDoubleKeep2(old_price);
	}
	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}
	public String getOld_money() {
		return OtherUtil.formatDoubleKeep2(old_money);
	}
	public void setOld_money(String old_money) {
		this.old_money = old_money;
	}
	public String getOld_labor_money() {
		return OtherUtil.formatDoubleKeep2(old_labor_money);
	}
	public void setOld_labor_money(String old_labor_money) {
		this.old_labor_money = old_labor_money;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getDepot_name() {
		return depot_name;
	}
	public void setDepot_name(String depot_name) {
		this.depot_name = depot_name;
	}
	/**
	 * Kept as a plain string with no parsing, so its format is whatever the caller set.
	 */
	public String getOld_back_to_sell_time() {
		return old_back_to_sell_time;
	}
	public void setOld_back_to_sell_time(String old_back_to_sell_time) {
		this.old_back_to_sell_time = old_back_to_sell_time;
	}
	
}
