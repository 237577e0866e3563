/*
 * Carries the header data of one overflow bill as plain strings, pairing each stored id for shop,
 * applicant, auditor, depot and handler with a separately set display name for report output.
 */
package com.jalreria.erp.vo;

public class ReportOverFlowBillVO  extends BaseVO{

	/**
	 * 溢余单据id
	 */
	private String bill_id;
	/**
	 * 溢余单据类型 1损益2盘点
	 */
	private String bill_type;
	/**
	 * 溢余单据编号
	 */
	private String bill_code;
	/**
	 * 溢余开始时间
	 */
	private String bill_time1;
	/**
	 * 溢余截止时间
	 */
	private String bill_time2;
	/**
	 * 所属公司id
	 */
	private String bill_shop;
	/**
	 * 所属公司
	 */
	private String shop_name;
	/**
	 * 申请人id
	 */
	private String bill_user1;
	/**
	 * 申请人
	 */
	private String bill_user1_name;
	/**
	 * 审核人id
	 */
	private String bill_user2;
	/**
	 * 审核人
	 */
	private String bill_user2_name;
	/**
	 * 审核状态
	 */
	private String 	bill_audit;
	/**
	 * 所属仓库id
	 */
	private String 	bill_depot;
	/**
	 * 所属仓库
	 */
	private String depot_name;
	
	/**
	 * 经手人id
	 */
	private String 	bill_emplee;
	/**
	 * 经手人姓名
	 */
	private String 	bill_emplee_name;
	
	/**
	 * 备注
	 */
	private String 	bill_memo;

	
	/**
	 * Every accessor here reads or writes one field as it is, with no conversion, trimming or null
	 * check, so empty and null values pass straight through.
	 */
	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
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

	/**
	 * bill_time1 and bill_time2 hold the start and end of the overflow period as unparsed strings,
	 * and nothing here checks that the start comes before the end or that either is a valid time.
	 */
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

	/**
	 * shop_name is independent of bill_shop, whose accessors appear further down; setting one
	 * never updates the other, so callers must fill both to keep them consistent, and the same
	 * holds for the applicant, auditor, depot and handler pairs.
	 */
	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getBill_user1_name() {
		return bill_user1_name;
	}

	public void setBill_user1_name(String bill_user1_name) {
		this.bill_user1_name = bill_user1_name;
	}

	public String getBill_user2_name() {
		return bill_user2_name;
	}

	public void setBill_user2_name(String bill_user2_name) {
		this.bill_user2_name = bill_user2_name;
	}

	/**
	 * The audit status is kept as a raw string, and no allowed values are enforced here.
	 */
	public String getBill_audit() {
		return bill_audit;
	}

	public void setBill_audit(String bill_audit) {
		this.bill_audit = bill_audit;
	}

	public String getDepot_name() {
		return depot_name;
	}

	public void setDepot_name(String depot_name) {
		this.depot_name = depot_name;
	}

	public String getBill_emplee_name() {
		return bill_emplee_name;
	}

	public void setBill_emplee_name(String bill_emplee_name) {
		this.bill_emplee_name = bill_emplee_name;
	}

	/**
	 * The id accessors are grouped after the name accessors, in a different order from the fields,
	 * so look here when changing an id field.
	 */
	public String getBill_shop() {
		return bill_shop;
	}

	public void setBill_shop(String bill_shop) {
		this.bill_shop = bill_shop;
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

	public String getBill_depot() {
		return bill_depot;
	}

	public void setBill_depot(String bill_depot) {
		this.bill_depot = bill_depot;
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

}
