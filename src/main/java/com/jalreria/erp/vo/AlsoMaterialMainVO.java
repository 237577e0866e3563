/*
 * Holds one material entry for the also-material screens: id, name, condition, subtype code,
 * weight, current value, price and a list of strings. getMaterial_type_sub_name maps the subtype
 * code to a fixed label. Weight and current go through a three-place formatter on read, and price
 * through a two-place formatter. The raw values stay stored as set.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class AlsoMaterialMainVO extends BaseVO implements Serializable{
	
	private String material_id;
	private String material_name;
	private String material_condition;
	private String material_type_sub;//1黄金 3银 5铂金 7钯 9銠 99其它
	private String weight;
	private String current;
	private String price;
	
	/**
	 * setOldQue keeps the caller's list reference, not a copy, so later changes to that list show
	 * through getOldQue.
	 */
	private ArrayList<String> oldQue;

	public ArrayList<String> getOldQue() {
		return oldQue;
	}
	public void setOldQue(ArrayList<String> oldQue) {
		this.oldQue = oldQue;
	}
	public String getMaterial_id() {
		return material_id;
	}
	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}
	public String getMaterial_condition() {
		return material_condition;
	}
	public void setMaterial_condition(String material_condition) {
		this.material_condition = material_condition;
	}
	public String getMaterial_name() {
		return material_name;
	}
	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}
	/**
	 * Compares the code against the fixed strings "1", "3", "5", "7", "9" and "99" and returns the
	 * matching label. The comparison is exact text, so "01" or "1 " match nothing.
	 */
	public String getMaterial_type_sub_name() {
		if (!TextUtils.isEmpty(material_type_sub)){
			if (material_type_sub.equals("1"))
				return "黄金";
			if (material_type_sub.equals("3"))
				return "银";
			if (material_type_sub.equals("5"))
				return "\u94c2\u91d1";
			if (material_type_sub.equals("7"))
				return "\u94af";
			if (material_type_sub.equals("9"))
				return "\u92a0";
			if (material_type_sub.equals("99"))
				return "其它";
		}
		// Reached for a null or empty code and for any code not listed, for example "2". Callers
		// get an empty string, never null.
		return "";
	}
	public String getMaterial_type_sub() {
		return material_type_sub;
	}
	public void setMaterial_type_sub(String material_type_sub) {
		this.material_type_sub = material_type_sub;
	}
	public String getWeight() {
		// Weight and current both pass through formatDoubleKeep3, while price uses
		// formatDoubleKeep2. Each read formats the raw stored text.
		return OtherUtil.formatDoubleKeep3(weight);
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getPrice() {
		return OtherUtil.formatDoubleKeep2(price);
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCurrent() {
		return OtherUtil.formatDoubleKeep3(current);
	}
	public void setCurrent(String current) {
		this.current = current;
	}
	
}
