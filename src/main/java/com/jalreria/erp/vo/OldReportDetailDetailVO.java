/*
 * Holds one row of a recovery report detail: bill code, main seller, recovery mode, gold weight,
 * price, loss, certificate flag and member mobile. The money and weight getters are formatted
 * through OtherUtil, and the rest return values as stored.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class OldReportDetailDetailVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = 5614686315988732654L;

	private String old_id;
	private String old_name;
	private String bill_code;//单号
	/**
	 * Each of the four amount fields here is read back through formatDoubleKeep2, so what callers
	 * see can differ from the string that was set.
	 */
	private String old_money;// 回收总额
	private String old_labor_money;// 回收工费
	private String old_original_smoney;// 毛重回收总额
	private String old_original_money;// 毛重

	private String seller_main_name;// 主营员工new
	/**
	 * A primitive int, so an unset mode reads 0. What each value means is decided by whoever fills
	 * the row.
	 */
	private int old_sale_mode;// 回收方式
	private String old_weights;// 回收克重-金重
	private String old_price;// 金价

	/**
	 * Unlike getOld_loss in OldGoodsVO, this getter returns the loss string without any
	 * formatting.
	 */
	private String old_loss;// 损耗
	private String old_certificate;// 是否鉴定证书：1是
	private String member_mobile;

	public String getOld_id() {
		return old_id;
	}

	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}

	public String getOld_name() {
		return old_name;
	}

	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}

	public String getBill_code() {
		return bill_code;
	}

	public void setBill_code(String bill_code) {
		this.bill_code = bill_code;
	}

	public String getOld_money() {
		return OtherUtil.formatDoubleKeep2(this.old_money);
	}

	public void setOld_money(String old_money) {
		this.old_money = old_money;
	}

	public String getOld_labor_money() {
		return OtherUtil.formatDoubleKeep2(this.old_labor_money);
	}

	public void setOld_labor_money(String old_labor_money) {
		this.old_labor_money = old_labor_money;
	}

	public String getOld_original_smoney() {
		return OtherUtil.formatDoubleKeep2(this.old_original_smoney);
	}

	public void setOld_original_smoney(String old_original_smoney) {
		this.old_original_smoney = old_original_smoney;
	}

	public String getOld_original_money() {
		return OtherUtil.formatDoubleKeep2(this.old_original_money);
	}

	public void setOld_original_money(String old_original_money) {
		this.old_original_money = old_original_money;
	}

	public String getSeller_main_name() {
		return seller_main_name;
	}

	public void setSeller_main_name(String seller_main_name) {
		this.seller_main_name = seller_main_name;
	}

	public int getOld_sale_mode() {
		return old_sale_mode;
	}

	public void setOld_sale_mode(int old_sale_mode) {
		this.old_sale_mode = old_sale_mode;
	}

	/**
	 * The weight uses formatDoubleKeep3 and the price below uses formatDoubleKeep2, matching the
	 * OldGoodsVO getters of the same names.
	 */
	public String getOld_weights() {
		return OtherUtil.formatDoubleKeep3(this.old_weights);
	}

	public void setOld_weights(String old_weights) {
		this.old_weights = old_weights;
	}

	public String getOld_price() {
		return OtherUtil.formatDoubleKeep2(this.old_price);
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}

	public String getOld_loss() {
		return old_loss;
	}

	public void setOld_loss(String old_loss) {
		this.old_loss = old_loss;
	}

	public String getOld_certificate() {
		return old_certificate;
	}

	public void setOld_certificate(String old_certificate) {
		this.old_certificate = old_certificate;
	}

	public String getMember_mobile() {
		return member_mobile;
	}

	public void setMember_mobile(String member_mobile) {
		this.member_mobile = member_mobile;
	}

}
