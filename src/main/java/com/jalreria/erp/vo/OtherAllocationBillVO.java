/*
 * Holds one transfer-type bill for display. It pairs the raw ids of the outgoing and incoming
 * shops, receiver, deliverer and two users with the resolved name of each. It also carries audit
 * state, three timestamps, date, memo, mode, quantity and total amount. Only the total amount goes
 * through OtherUtil formatting; every other accessor returns what was set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class OtherAllocationBillVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = -9126644736646110587L;

	private String bill_id;
	private String bill_code;
	/**
	 * Each id field has a matching name field further down, such as bill_shop_out with
	 * shop_out_name. The class never keeps a pair consistent, so setting an id does not update its
	 * name.
	 */
	private String bill_shop_out;
	private String bill_shop_in;
	private String bill_receiver;
	private String bill_deliver;
	private String bill_memo;
	private String bill_audit;
	private String bill_user1;
	private String bill_user2;
	/**
	 * Three separate time strings with no ordering enforced here. Which step of the bill each one
	 * marks is up to the callers that set them.
	 */
	private String bill_time1;
	private String bill_time2;
	private String bill_time3;

	private String bill_date;
	private String bill_line;

	/**
	 * Per its comment, this is filled only for inbound bills, so on other bills it can stay null
	 * and readers should allow for that.
	 */
	private String mode;// 入库才有的 调拨单1、退货单 2、入库单 3、容错
	
	private String shop_out_name;
	private String shop_in_name;
	private String receiver_name;
	private String deliver_name;
	private String user1_name;
	private String user2_name;
	/**
	 * Returned raw, unlike total_price, so any number format here comes from whoever set it.
	 */
	private String amount;
	private String total_price;//总金额

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getBill_code() {
		return bill_code;
	}

	public void setBill_code(String bill_code) {
		this.bill_code = bill_code;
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

	public String getBill_receiver() {
		return bill_receiver;
	}

	public void setBill_receiver(String bill_receiver) {
		this.bill_receiver = bill_receiver;
	}

	public String getBill_deliver() {
		return bill_deliver;
	}

	public void setBill_deliver(String bill_deliver) {
		this.bill_deliver = bill_deliver;
	}

	public String getBill_memo() {
		return bill_memo;
	}

	public void setBill_memo(String bill_memo) {
		this.bill_memo = bill_memo;
	}

	public String getBill_audit() {
		return bill_audit;
	}

	public void setBill_audit(String bill_audit) {
		this.bill_audit = bill_audit;
	}

	public String getBill_user1() {
		return bill_user1;
	}

	public void setBill_user1(String bill_user1) {
		this.bill_user1 = bill_user1;
	}

	public String getBill_user2() {
		return bill_user2;
	}

	public void setBill_user2(String bill_user2) {
		this.bill_user2 = bill_user2;
	}

	public String getBill_time1() {
		return bill_time1;
	}

	public void setBill_time1(String bill_time1) {
		this.bill_time1 = bill_time1;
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

	public String getBill_date() {
		return bill_date;
	}

	public void setBill_date(String bill_date) {
		this.bill_date = bill_date;
	}

	public String getBill_line() {
		return bill_line;
	}

	public void setBill_line(String bill_line) {
		this.bill_line = bill_line;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getShop_out_name() {
		return shop_out_name;
	}

	public void setShop_out_name(String shop_out_name) {
		this.shop_out_name = shop_out_name;
	}

	public String getShop_in_name() {
		return shop_in_name;
	}

	public void setShop_in_name(String shop_in_name) {
		this.shop_in_name = shop_in_name;
	}

	public String getReceiver_name() {
		return receiver_name;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

	public String getDeliver_name() {
		return deliver_name;
	}

	public void setDeliver_name(String deliver_name) {
		this.deliver_name = deliver_name;
	}

	public String getUser1_name() {
		return user1_name;
	}

	public void setUser1_name(String user1_name) {
		this.user1_name = user1_name;
	}

	public String getUser2_name() {
		return user2_name;
	}

	public void setUser2_name(String user2_name) {
		this.user2_name = user2_name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * The stored total goes through formatDoubleKeep2 on the way out. Setting a value and reading
	 * it back may give different text.
	 */
	public String getTotal_price() {
		return OtherUtil.formatDoubleKeep2(this.total_price);
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
}
