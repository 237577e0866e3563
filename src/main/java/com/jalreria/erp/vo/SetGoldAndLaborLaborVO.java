/*
 * Describes one labor-fee row keyed by shop, brand and an old/new material pair. It also holds a
 * fee for each side, a unit, display names and a selection flag. getLabor_inner and getLabor_outer
 * return their values through OtherUtil.formatDoubleKeep2; every other getter returns the stored
 * value unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class SetGoldAndLaborLaborVO extends BaseVO implements Serializable {

	/**
	 * Same title-type constant as in SetGoldAndLaborGoldVO; type starts at 0 and only setType
	 * changes it.
	 */
	public static final int TYPE_TITLE = 1;// 标题类型
	private static final long serialVersionUID = -4389236540556673291L;
	private String labor_shop;// 门店
	private String labor_brand;// 品牌
	private String labor_material_old;// 旧料
	private String labor_material_new;// 材料
	/**
	 * The field comments pair labor_inner with the old material and labor_outer with the new one,
	 * but nothing in the class links these fields to labor_material_old or labor_material_new.
	 */
	private String labor_inner;// 旧料工费
	private String labor_outer;// 材料工费
	private String labor_unit;// 单位

	// 其他材质名称
	private String material_name_old;
	/**
	 * Set independently of labor_material_new; nothing here keeps the two consistent.
	 */
	private String material_name_new;
	// 品牌名称
	private String brand_name;
	// 是否被选中
	private boolean isChoose;

	private int type;

	public String getLabor_shop() {
		return labor_shop;
	}

	public void setLabor_shop(String labor_shop) {
		this.labor_shop = labor_shop;
	}

	public String getLabor_brand() {
		return labor_brand;
	}

	public void setLabor_brand(String labor_brand) {
		this.labor_brand = labor_brand;
	}

	public String getLabor_material_old() {
		return labor_material_old;
	}

	public void setLabor_material_old(String labor_material_old) {
		this.labor_material_old = labor_material_old;
	}

	public String getLabor_material_new() {
		return labor_material_new;
	}

	public void setLabor_material_new(String labor_material_new) {
		this.labor_material_new = labor_material_new;
	}

	public String getLabor_inner() {
		return OtherUtil.formatDoubleKeep2(labor_inner);
	}

	public void setLabor_inner(String labor_inner) {
		this.labor_inner = labor_inner;
	}

	public String getLabor_outer() {
		return OtherUtil.formatDoubleKeep2(labor_outer);
	}

	public void setLabor_outer(String labor_outer) {
		this.labor_outer = labor_outer;
	}

	public String getLabor_unit() {
		return labor_unit;
	}

	public void setLabor_unit(String labor_unit) {
		this.labor_unit = labor_unit;
	}

	public String getMaterial_name_old() {
		return material_name_old;
	}

	public void setMaterial_name_old(String material_name_old) {
		this.material_name_old = material_name_old;
	}

	public String getMaterial_name_new() {
		return material_name_new;
	}

	public void setMaterial_name_new(String material_name_new) {
		this.material_name_new = material_name_new;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	/**
	 * Bean tools see this property as choose, since the accessors are isChoose()/setChoose(); it
	 * is false until set.
	 */
	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
