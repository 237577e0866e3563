/*
 * Describes one price row (name, shop, brand, material, type, sell and back values, unit, tag)
 * plus display names and a selection flag. The two price values are stored raw but read back
 * through OtherUtil.formatDoubleKeep2; every other field is returned as stored. The type field and
 * TYPE_TITLE are plain values with no logic here tying them to the price fields.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class SetGoldAndLaborGoldVO extends BaseVO implements Serializable {

	/**
	 * This class never assigns type itself. A new instance has type 0, which differs from this
	 * value until setType(TYPE_TITLE) is called.
	 */
	public static final int TYPE_TITLE = 1;// 标题类型

	private String price_name;// 名称
	private String price_shop;
	private String price_brand;// 商品品牌编号
	private String price_material;// 商品材质编号
	/**
	 * Stored as text with no check against the listed codes. null, "" and "0" are distinct strings
	 * here, and treating them as one case is left to callers.
	 */
	private String price_type;// 0零或空-折扣价 1-固定价 2-工费
	private String price_value_sell;// 采购价
	private String price_value_back;// 回收价
	private String price_unit;// 单位
	private String price_tag;// 标签
	private String tag_name;

	// 其他材质名称
	private String material_name;

	// 品牌名称
	private String brand_name;
	// 是否被选中
	private boolean isChoose;

	private int type;

	public String getPrice_shop() {
		return price_shop;
	}

	public void setPrice_shop(String price_shop) {
		this.price_shop = price_shop;
	}

	public String getPrice_brand() {
		return price_brand;
	}

	public void setPrice_brand(String price_brand) {
		this.price_brand = price_brand;
	}

	public String getPrice_material() {
		return price_material;
	}

	public void setPrice_material(String price_material) {
		this.price_material = price_material;
	}

	public String getPrice_type() {
		return price_type;
	}

	public void setPrice_type(String price_type) {
		this.price_type = price_type;
	}

	public String getPrice_value_sell() {
		return OtherUtil.formatDoubleKeep2(price_value_sell);
	}

	public void setPrice_value_sell(String price_value_sell) {
		this.price_value_sell = price_value_sell;
	}

	public String getPrice_value_back() {
		return OtherUtil.formatDoubleKeep2(price_value_back);
	}

	public void setPrice_value_back(String price_value_back) {
		this.price_value_back = price_value_back;
	}

	public String getPrice_unit() {
		return price_unit;
	}

	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getPrice_name() {
		return price_name;
	}

	public void setPrice_name(String price_name) {
		this.price_name = price_name;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	/**
	 * Backed by the field isChoose, but because the accessors are isChoose()/setChoose(), bean
	 * tools see the property as choose; it is false until set.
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

	public String getPrice_tag() {
		return price_tag;
	}

	public void setPrice_tag(String price_tag) {
		this.price_tag = price_tag;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

}
