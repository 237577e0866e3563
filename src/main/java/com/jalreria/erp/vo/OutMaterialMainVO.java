/*
 * Carries one material line as strings plus a selection flag; number and weights are formatted on
 * read by OtherUtil, and everything else is returned as set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java derives one from the class shape,
 * and that value shifts whenever fields change.
 */
public class OutMaterialMainVO extends BaseVO implements Serializable {
	private String material_id;
	private String number,weights,material_name,type;
	/**
	 * Defaults to false; the accessors isChoose and setChoose follow the JavaBean boolean pattern.
	 */
	private boolean isChoose;
	private String weightNote;


	public String getMaterial_id() {
		return material_id;
	}
	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}
	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}
	public void setWeights(String weights) {
		this.weights = weights;
	}
	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getMaterial_name() {
		return material_name;
	}
	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public String getWeightNote() {
		return weightNote;
	}
	public void setWeightNote(String weightNote) {
		this.weightNote = weightNote;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}
