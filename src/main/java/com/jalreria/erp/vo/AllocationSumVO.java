/*
 * Holds one summary row of an allocation bill, keeping both a local id and an online id alongside
 * the code, count, people, shops and a usual flag. Every getter returns its field as stored except
 * getBill_count, which formats the count through OtherUtil. Shop ids and shop names are separate
 * fields that are set independently.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class AllocationSumVO extends BaseVO {
	/**
	 * The two ids are independent fields. Setting one never fills or checks the other.
	 */
	private String hand_id;// 本地调拨单id
	private String allot_id;// 线上调拨单id
	private String bill_code;// 调拨单号
	private String bill_count;// 调拨数量
	private String bill_emplee;// 填单人id
	private String bill_receiver;// 收货人id
	private String memo;// 备注
	private String bill_time2;// 提交时间
	private String bill_time3;
	private String user_name_out;// 填单人
	private String user_name_in;// 收货人
	/**
	 * Kept as raw text. No member here turns it into a boolean, so any value other than the
	 * expected letters is stored as given.
	 */
	private String usual;// 是否常用(Y/N)
	private String bill_shop_out;//发出门店
	private String bill_shop_in;//接收门店
	/**
	 * These name fields use a different naming pattern from bill_shop_in and bill_shop_out, and
	 * nothing links them to those ids.
	 */
	private String shop_name_in;//接收门店
	private String shop_name_out;//发出门店

	public String getHand_id() {
		return hand_id;
	}

	public void setHand_id(String hand_id) {
		this.hand_id = hand_id;
	}

	public String getAllot_id() {
		return allot_id;
	}

	public void setAllot_id(String allot_id) {
		this.allot_id = allot_id;
	}

	public String getBill_code() {
		return bill_code;
	}

	public void setBill_code(String bill_code) {
		this.bill_code = bill_code;
	}

	public String getBill_count() {
		// Concatenating with "" makes the result a String built from the formatter's return. A
		// null return would become the text "null" rather than a null reference.
		return "" + OtherUtil.formatDoubleKeep0(bill_count);
	}

	public void setBill_count(String bill_count) {
		this.bill_count = bill_count;
	}

	public String getBill_emplee() {
		return bill_emplee;
	}

	public void setBill_emplee(String bill_emplee) {
		this.bill_emplee = bill_emplee;
	}

	public String getBill_receiver() {
		return bill_receiver;
	}

	public void setBill_receiver(String bill_receiver) {
		this.bill_receiver = bill_receiver;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getBill_time2() {
		return bill_time2;
	}
	public void setBill_time2(String bill_time2) {
		this.bill_time2 = bill_time2;
	}


	public String getBill_time3() {
		return bill_time3;
	}


	public void setBill_time3(String bill_time3) {
		this.bill_time3 = bill_time3;
	}


	public String getUser_name_out() {
		return user_name_out;
	}

	public void setUser_name_out(String user_name_out) {
		this.user_name_out = user_name_out;
	}

	public String getUser_name_in() {
		return user_name_in;
	}

	public void setUser_name_in(String user_name_in) {
		this.user_name_in = user_name_in;
	}

	public String getUsual() {
		return usual;
	}

	public void setUsual(String usual) {
		this.usual = usual;
	}

	public String getBill_shop_out() {
		return bill_shop_out;
	}

	public void setBill_shop_out(String bill_shop_out) {
		this.bill_shop_out = bill_shop_out;
	}

	public String getBill_shop_in() {
		return bill_shop_in;
	}

	public void setBill_shop_in(String bill_shop_in) {
		this.bill_shop_in = bill_shop_in;
	}

	public String getShop_name_in() {
		return shop_name_in;
	}

	public void setShop_name_in(String shop_name_in) {
		this.shop_name_in = shop_name_in;
	}

	public String getShop_name_out() {
		return shop_name_out;
	}

	public void setShop_name_out(String shop_name_out) {
		this.shop_name_out = shop_name_out;
	}
}
