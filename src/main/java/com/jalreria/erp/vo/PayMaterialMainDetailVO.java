/*
 * Holds one material detail row, mostly as old_-prefixed strings, plus two doubles and a selection
 * flag. Setters store input unchanged. The weight getters old_weight and weights use
 * formatDoubleKeep3 on each read, number uses formatDoubleKeep0, and old_money, old_original_money
 * and old_original_smoney use formatDoubleKeep2. Every other getter returns the stored value.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class PayMaterialMainDetailVO extends BaseVO implements Serializable {
	/**
	 * old_weight_unit is kept separate from old_weight and is returned raw, so the unit is never
	 * folded into the formatted weight.
	 */
	private String old_id,old_code,old_time_log,old_material,old_condition,old_name,old_weight,old_weight_unit,old_original_goods;
	private String old_certificate,number,weights,old_money,old_sale_mode,material_aliases,old_original_money,old_original_smoney;
	private String old_man_photo,material_type,old_classe;
	/**
	 * hMon and hWgt are strings returned as set, while bMon and bWgt below are primitive doubles
	 * that start at 0.0 and can never be null.
	 */
	private String hMon,hWgt;
	private double bMon,bWgt;
	/**
	 * Starts false for each new row; it is set through setChoose and read through isChoose.
	 */
	private boolean isChoose;

	public String getOld_id() {
		return old_id;
	}
	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}
	public String getOld_code() {
		return old_code;
	}
	public void setOld_code(String old_code) {
		this.old_code = old_code;
	}
	public String getOld_time_log() {
		return old_time_log;
	}
	public void setOld_time_log(String old_time_log) {
		this.old_time_log = old_time_log;
	}
	public String getOld_material() {
		return old_material;
	}
	public void setOld_material(String old_material) {
		this.old_material = old_material;
	}
	public String getOld_condition() {
		return old_condition;
	}
	public void setOld_condition(String old_condition) {
		this.old_condition = old_condition;
	}
	public String getOld_name() {
		return old_name;
	}
	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}
	public String getOld_weight() {
		// This getter does no null or empty check of its own; such input goes to formatDoubleKeep3
		// as is.
		return OtherUtil.formatDoubleKeep3(old_weight);
	}
	public void setOld_weight(String old_weight) {
		this.old_weight = old_weight;
	}
	public String getOld_weight_unit() {
		return old_weight_unit;
	}
	public void setOld_weight_unit(String old_weight_unit) {
		this.old_weight_unit = old_weight_unit;
	}
	public String getOld_original_goods() {
		return old_original_goods;
	}
	public void setOld_original_goods(String old_original_goods) {
		this.old_original_goods = old_original_goods;
	}
	public String getOld_certificate() {
		return old_certificate;
	}
	public void setOld_certificate(String old_certificate) {
		this.old_certificate = old_certificate;
	}
	/**
	 * number goes through formatDoubleKeep0, unlike the money and weight getters around it.
	 */
	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}
	public void setWeights(String weights) {
		this.weights = weights;
	}
	public String getOld_money() {
		// old_money uses formatDoubleKeep2, the same helper as old_original_money and
		// old_original_smoney, so all three money values read back in one style.
		return OtherUtil.formatDoubleKeep2(old_money);
	}
	public void setOld_money(String old_money) {
		this.old_money = old_money;
	}
	public String getOld_sale_mode() {
		return old_sale_mode;
	}
	public void setOld_sale_mode(String old_sale_mode) {
		this.old_sale_mode = old_sale_mode;
	}
	public String getOld_man_photo() {
		return old_man_photo;
	}
	public void setOld_man_photo(String old_man_photo) {
		this.old_man_photo = old_man_photo;
	}
	public String getMaterial_type() {
		return material_type;
	}
	public void setMaterial_type(String material_type) {
		this.material_type = material_type;
	}
	public String getMaterial_aliases() {
		return material_aliases;
	}
	public void setMaterial_aliases(String material_aliases) {
		this.material_aliases = material_aliases;
	}
	public boolean isChoose() {
		return isChoose;
	}
	
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	
	public String getOld_original_money() {
		return OtherUtil.formatDoubleKeep2(old_original_money);
	}
	public void setOld_original_money(String old_original_money) {
		this.old_original_money = old_original_money;
	}
	public String getOld_original_smoney() {
		return OtherUtil.formatDoubleKeep2(old_original_smoney);
	}
	public void setOld_original_smoney(String old_original_smoney) {
		this.old_original_smoney = old_original_smoney;
	}
	public String getOld_classe() {
		return old_classe;
	}
	public void setOld_classe(String old_classe) {
		this.old_classe = old_classe;
	}
	/**
	 * gethMon and sethMon move the string unchanged; no conversion to or from bMon takes place.
	 */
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

}
