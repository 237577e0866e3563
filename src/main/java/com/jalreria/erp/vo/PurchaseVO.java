/*
 * Holds one record of ten string fields with getter and setter pairs that store and return values
 * unchanged. Unlike PromotionPolicySubVO, no getter here reformats numbers, so bill_money and
 * bill_discount come back exactly as set.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class PurchaseVO extends BaseVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps streams written earlier readable after recompiling; changing
	 * it breaks deserializing them.
	 */
	private static final long serialVersionUID = -3113370218190672302L;
	private String bill_id;// 采购单ID
	private String client_name;// 客户名称
	private String bill_code;// 采购单号
	/**
	 * Amount and discount are kept as unparsed strings, so no numeric validation or rounding
	 * happens in this class.
	 */
	private String bill_money;// 合计金额
	private String bill_discount;// 总折扣
	private String bill_remark;// 备注
	private String bill_audit;// 状态
	private String bill_mode; // 编号前缀
	private String bill_client; // 客户ID
	/**
	 * Has no comment of its own, but is stored and returned unchanged like every other field.
	 */
	private String shop_name;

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

	public String getBill_money() {
		return bill_money;
	}

	public void setBill_money(String bill_money) {
		this.bill_money = bill_money;
	}

	public String getBill_discount() {
		return bill_discount;
	}

	public void setBill_discount(String bill_discount) {
		this.bill_discount = bill_discount;
	}

	public String getBill_remark() {
		return bill_remark;
	}

	public void setBill_remark(String bill_remark) {
		this.bill_remark = bill_remark;
	}

	public String getClient_name() {
		return client_name;
	}

	public void setClient_name(String client_name) {
		this.client_name = client_name;
	}

	public String getBill_audit() {
		return bill_audit;
	}

	public void setBill_audit(String bill_audit) {
		this.bill_audit = bill_audit;
	}

	public String getBill_mode() {
		return bill_mode;
	}

	public void setBill_mode(String bill_mode) {
		this.bill_mode = bill_mode;
	}

	public String getBill_client() {
		return bill_client;
	}

	public void setBill_client(String bill_client) {
		this.bill_client = bill_client;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

}
