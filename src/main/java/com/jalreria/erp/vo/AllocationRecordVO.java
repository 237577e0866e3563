/*
 * Holds one allocation record: ids, dates, the user and time slots, totals, and the display names
 * for each id. Most accessors store and return the raw string. The three totals are the exception:
 * their getters run the stored text through an OtherUtil formatter on every read, while the
 * setters keep the raw text. A get right after a set can therefore return text that differs from
 * what was passed in. isChoose is a selection flag that sits outside the record data.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class AllocationRecordVO extends BaseVO implements Serializable {

	/**
	 * A fixed serialVersionUID pins the Java serialization check to this value. Streams written
	 * before a field change can still be read as long as this number stays the same.
	 */
	private static final long serialVersionUID = 6265572220151644403L;

	private String bill_id;// 调拨单id
	private String bill_name;
	private String bill_type;
	private String bill_code;// 调拨单号
	private String bill_date;// 单据日期
	private String bill_shop_out;// 发出门店
	private String bill_shop_in;// 收货门店
	private String bill_depot_source;// 源分仓库
	private String bill_depot_target;// 目标分仓库
	private String bill_receiver;// 收货人id
	private String bill_emplee;// 填单人id
	private String bill_audit;// 是否提交
	private String bill_memo;// 备注
	/**
	 * The user and time slots are indexed 1 to 3. Each is a separate plain string with no link to
	 * the others in this class.
	 */
	private String bill_user1;// 添加员工
	private String bill_user2;
	private String bill_user3;
	private String bill_time1;// 单据时间
	private String bill_time2;
	private String bill_time3;
	/**
	 * These three totals are stored exactly as set. Their getters reformat them on read, not here,
	 * so the raw text is kept and each read reformats it again.
	 */
	private String bill_number;// 调拨数量
	private String bill_weights;// 调拨重量
	private String bill_money;// 调拨金额
	private String bill_line;

	/**
	 * The display names are set through their own setters and are never looked up from the
	 * matching id fields above.
	 */
	private String bill_depot_source_name;
	private String bill_depot_target_name;
	private String bill_shop_out_name;
	private String bill_shop_in_name;
	private String bill_receiver_name;
	private String bill_emplee_name;

	/**
	 * Selection flag that starts false. Only isChoose and setChoose use it.
	 */
	private boolean isChoose;

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getBill_name() {
		return bill_name;
	}

	public void setBill_name(String bill_name) {
		this.bill_name = bill_name;
	}

	public String getBill_type() {
		return bill_type;
	}

	public void setBill_type(String bill_type) {
		this.bill_type = bill_type;
	}

	public String getBill_code() {
		return bill_code;
	}

	public void setBill_code(String bill_code) {
		this.bill_code = bill_code;
	}

	public String getBill_date() {
		return bill_date;
	}

	public void setBill_date(String bill_date) {
		this.bill_date = bill_date;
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

	public String getBill_depot_source() {
		return bill_depot_source;
	}

	public void setBill_depot_source(String bill_depot_source) {
		this.bill_depot_source = bill_depot_source;
	}

	public String getBill_depot_target() {
		return bill_depot_target;
	}

	public void setBill_depot_target(String bill_depot_target) {
		this.bill_depot_target = bill_depot_target;
	}

	public String getBill_receiver() {
		return bill_receiver;
	}

	public void setBill_receiver(String bill_receiver) {
		this.bill_receiver = bill_receiver;
	}

	public String getBill_emplee() {
		return bill_emplee;
	}

	public void setBill_emplee(String bill_emplee) {
		this.bill_emplee = bill_emplee;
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

	public String getBill_user3() {
		return bill_user3;
	}

	public void setBill_user3(String bill_user3) {
		this.bill_user3 = bill_user3;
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

	/**
	 * Returns the stored count passed through formatDoubleKeep0. The field itself is left
	 * unchanged, so each read formats the same raw text again.
	 */
	public String getBill_number() {
	    return OtherUtil.formatDoubleKeep0(bill_number);
	}

	public void setBill_number(String bill_number) {
		this.bill_number = bill_number;
	}

	/**
	 * Returns the stored weight through formatDoubleKeep3, a different formatter from the count
	 * and money getters. The raw field is not altered.
	 */
	public String getBill_weights() {
	    return OtherUtil.formatDoubleKeep3(bill_weights);
	}

	public void setBill_weights(String bill_weights) {
		this.bill_weights = bill_weights;
	}

	/**
	 * Returns the stored money through formatDoubleKeep2. As with the other totals, the setter
	 * saves the raw text and only this getter formats it.
	 */
	public String getBill_money() {
	    return OtherUtil.formatDoubleKeep2(bill_money);
	}

	public void setBill_money(String bill_money) {
		this.bill_money = bill_money;
	}

	public String getBill_line() {
		return bill_line;
	}

	public void setBill_line(String bill_line) {
		this.bill_line = bill_line;
	}

	public String getBill_depot_source_name() {
		return bill_depot_source_name;
	}

	public void setBill_depot_source_name(String bill_depot_source_name) {
		this.bill_depot_source_name = bill_depot_source_name;
	}

	public String getBill_depot_target_name() {
		return bill_depot_target_name;
	}

	public void setBill_depot_target_name(String bill_depot_target_name) {
		this.bill_depot_target_name = bill_depot_target_name;
	}

	public String getBill_shop_out_name() {
		return bill_shop_out_name;
	}

	public void setBill_shop_out_name(String bill_shop_out_name) {
		this.bill_shop_out_name = bill_shop_out_name;
	}

	public String getBill_shop_in_name() {
		return bill_shop_in_name;
	}

	public void setBill_shop_in_name(String bill_shop_in_name) {
		this.bill_shop_in_name = bill_shop_in_name;
	}

	public String getBill_receiver_name() {
		return bill_receiver_name;
	}

	public void setBill_receiver_name(String bill_receiver_name) {
		this.bill_receiver_name = bill_receiver_name;
	}

	public String getBill_emplee_name() {
		return bill_emplee_name;
	}

	public void setBill_emplee_name(String bill_emplee_name) {
		this.bill_emplee_name = bill_emplee_name;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
}
