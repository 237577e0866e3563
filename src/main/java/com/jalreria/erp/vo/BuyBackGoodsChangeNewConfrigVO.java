/*
 * Carries one trade-in configuration entry as six plain string fields: an old item id, old and new
 * condition, new brand, weight and labor. Each getter returns its field exactly as set, with no
 * formatting or checks, and unset fields stay null. The shape matches BuyBackGoodsChangeNewTradeVO
 * field for field.
 */
package com.jalreria.erp.vo;

/**
 * 换新 配置 model
 * @ClassName: BuyBackGoodsChangeNewConfrigVO 
 */
public class BuyBackGoodsChangeNewConfrigVO {
	
	private String old_id;
	private String old_condition;
	private String new_condition;
	private String new_brand;
	private String weight;
	private String labor;
	
	public String getOld_id() {
		return old_id;
	}
	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}
	public String getOld_condition() {
		return old_condition;
	}
	public void setOld_condition(String old_condition) {
		this.old_condition = old_condition;
	}
	public String getNew_condition() {
		return new_condition;
	}
	public void setNew_condition(String new_condition) {
		this.new_condition = new_condition;
	}
	public String getNew_brand() {
		return new_brand;
	}
	public void setNew_brand(String new_brand) {
		this.new_brand = new_brand;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getLabor() {
		return labor;
	}
	public void setLabor(String labor) {
		this.labor = labor;
	}

}
