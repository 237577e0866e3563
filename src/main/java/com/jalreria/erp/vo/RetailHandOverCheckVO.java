/*
 * Holds one row of hand-over check figures keyed by variety, brand, classe and depot ids with
 * their names, all kept as the raw strings set on it. Reads format the numeric fields through
 * OtherUtil. current and sell use formatDoubleKeep0, weights and sWeight use formatDoubleKeep3,
 * and money, sMoney and sOMoney use formatDoubleKeep2. The ids and names come back unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class RetailHandOverCheckVO extends BaseVO implements Serializable{
	/**
	 * Kept fixed so that Java serialization keeps accepting streams written earlier, as long as
	 * the fields stay compatible. Changing it makes previously serialized instances fail to read
	 * back.
	 */
	private static final long serialVersionUID = 1844138780304366869L;
	private String variety_id;
	private String brand_id;
	private String sell;
	private String variety_name;
	private String sOMoney;
	private String classe_name;
	private String sWeight;
	private String weights;
	private String current;
	private String classe_id;
	private String depot_id;
	private String depot_name;
	private String brand_name;
	private String money;
	private String sMoney;
	
	/**
	 * Only the returned string is formatted and the stored text stays as given, so the value
	 * passed to setCurrent may differ from what getCurrent returns.
	 */
	public String getCurrent() {
		return OtherUtil.formatDoubleKeep0(current);
	}
	public void setCurrent(String current) {
		this.current = current;
	}
	public String getSell() {
		return OtherUtil.formatDoubleKeep0(sell);
	}
	public void setSell(String sell) {
		this.sell = sell;
	}
	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}
	public void setWeights(String weights) {
		this.weights = weights;
	}
	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getDepot_name() {
		return depot_name;
	}
	public void setDepot_name(String depot_name) {
		this.depot_name = depot_name;
	}
	public String getClasse_name() {
		return classe_name;
	}
	public void setClasse_name(String classe_name) {
		this.classe_name = classe_name;
	}
	public String getClasse_id() {
		return classe_id;
	}
	public void setClasse_id(String classe_id) {
		this.classe_id = classe_id;
	}
	public String getVariety_name() {
		return variety_name;
	}
	public void setVariety_name(String variety_name) {
		this.variety_name = variety_name;
	}
	public String getVariety_id() {
		return variety_id;
	}
	public void setVariety_id(String variety_id) {
		this.variety_id = variety_id;
	}
	public String getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public String getDepot_id() {
		return depot_id;
	}
	public void setDepot_id(String depot_id) {
		this.depot_id = depot_id;
	}
	/**
	 * These accessors keep a lowercase s right after get (getsMoney, getsOMoney, getsWeight), so
	 * callers must use these exact spellings.
	 */
	public String getsMoney() {
		return OtherUtil.formatDoubleKeep2(sMoney);
	}
	public void setsMoney(String sMoney) {
		this.sMoney = sMoney;
	}
	public String getsOMoney() {
		return OtherUtil.formatDoubleKeep2(sOMoney);
	}
	public void setsOMoney(String sOMoney) {
		this.sOMoney = sOMoney;
	}
	public String getsWeight() {
		return OtherUtil.formatDoubleKeep3(sWeight);
	}
	public void setsWeight(String sWeight) {
		this.sWeight = sWeight;
	}
	
	
}
