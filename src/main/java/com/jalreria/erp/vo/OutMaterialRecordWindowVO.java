/*
 * Holds one record entry as nine strings. Only number (via formatDoubleKeep0) and weights (via
 * formatDoubleKeep3) are changed on read; the rest pass straight through.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * Unlike OutMaterialMainVO, it does not declare Serializable itself and has no selection flag.
 */
public class OutMaterialRecordWindowVO extends BaseVO {
	/**
	 * time, receiver_name, hand_user_name and mode are plain text; nothing here parses or
	 * validates them.
	 */
	private String bill_id,material_id,number,weights,material_name,time,receiver_name,hand_user_name,mode;

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getMaterial_id() {
		return material_id;
	}

	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}

	public String getNumber() {
		// This getter adds no null or empty check of its own, so such input reaches
		// OtherUtil.formatDoubleKeep0 as is.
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

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getReceiver_name() {
		return receiver_name;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

	public String getHand_user_name() {
		return hand_user_name;
	}

	public void setHand_user_name(String hand_user_name) {
		this.hand_user_name = hand_user_name;
	}

	public String getMode() {
		return mode;
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}
}
