/*
 * Holds one bill record as strings: bill identifiers, shop, time and user fields, plus the totals
 * number and weights. Only number (via formatDoubleKeep0) and weights (via formatDoubleKeep3) are
 * formatted when read; all other getters return the stored string.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class PayMaterialRecordVO extends BaseVO {

	/**
	 * bill_hand_user and bill_receive_user sit beside separate _name fields; the class keeps them
	 * independent and never fills one from the other.
	 */
	private String bill_id,bill_shop,bill_hand_user,bill_time,bill_receive_user,justShop,bill_hand_user_name,bill_receive_user_name;
	private String number,weights;
	
	public String getBill_id() {
		return bill_id;
	}
	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}
	public String getBill_shop() {
		return bill_shop;
	}
	public void setBill_shop(String bill_shop) {
		this.bill_shop = bill_shop;
	}
	public String getBill_hand_user() {
		return bill_hand_user;
	}
	public void setBill_hand_user(String bill_hand_user) {
		this.bill_hand_user = bill_hand_user;
	}
	public String getBill_time() {
		return bill_time;
	}
	public void setBill_time(String bill_time) {
		this.bill_time = bill_time;
	}
	public String getBill_receive_user() {
		return bill_receive_user;
	}
	public void setBill_receive_user(String bill_receive_user) {
		this.bill_receive_user = bill_receive_user;
	}

	/**
	 * justShop is stored and returned as a string, with no parsing or defaulting here.
	 */
	public String getJustShop() {
		return justShop;
	}
	public void setJustShop(String justShop) {
		this.justShop = justShop;
	}
	public String getNumber() {
		// Formatting applies on every read, so repeated calls reformat the same raw value.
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
	public String getBill_receive_user_name() {
		return bill_receive_user_name;
	}
	public void setBill_receive_user_name(String bill_receive_user_name) {
		this.bill_receive_user_name = bill_receive_user_name;
	}
	public String getBill_hand_user_name() {
		return bill_hand_user_name;
	}
	public void setBill_hand_user_name(String bill_hand_user_name) {
		this.bill_hand_user_name = bill_hand_user_name;
	}

}
