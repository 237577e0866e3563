/*
 * Holds one old-material entry, with its own id and name, its weight, and the id, name, parent and
 * condition of the larger material it belongs under. Only getOld_weights transforms its value,
 * through OtherUtil.formatDoubleKeep3. Every other getter returns the stored string.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class AlsoMaterialOldVO extends BaseVO{
	private String old_name;//旧料名称
	private String old_id;//旧料id
	private String old_weights;//克重
	/**
	 * The material id, name and parent are independent strings. Nothing here checks that they
	 * describe the same material.
	 */
	private String material_id;//大料id
	private String material_name;//大料的名字
	private String material_parent;//大料的上级
	private String material_condition;//成色
	
	/**
	 * Formats the raw weight on every read, and the stored text stays as set.
	 */
	public String getOld_weights() {
		return OtherUtil.formatDoubleKeep3(old_weights);
	}
	public void setOld_weights(String old_weights) {
		this.old_weights = old_weights;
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
	public String getMaterial_parent() {
		return material_parent;
	}
	public void setMaterial_parent(String material_parent) {
		this.material_parent = material_parent;
	}
	public String getOld_name() {
		return old_name;
	}
	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}
	public String getMaterial_name() {
		return material_name;
	}
	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}
	public String getOld_id() {
		return old_id;
	}
	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}
	
}
