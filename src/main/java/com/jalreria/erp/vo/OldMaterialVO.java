/*
 * Represents one recovered-material record for listing. It holds identifiers, weight, certificate
 * and recovery-state flags, shop, material, condition and variety names, the recovery amount,
 * member contact, the handling user and a selection flag. Weight and money come back through
 * OtherUtil formatters; every other accessor returns what was set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class OldMaterialVO extends BaseVO {
	private String old_id;
	private String old_name;
	private String old_code;
	private String old_weight;
	private String old_weight_unit;
	/**
	 * Per the comments, "1" here means certified, and old_state below uses "1" for recovered and
	 * "0" for not. Both are held as text and never parsed in this class.
	 */
	private String old_certificate;//鉴定(1是)
	private String shop_name;
	private String material_name;
	private String condition_name;
	private String variety_name;
	private String old_state;// 回收状态1已回收0未回收
	private String old_money;// 回收全额
	private String memberMobile;// 回收会员手机号
	private String old_time_log;
	private String memberName;
	private String user_name;
	/**
	 * A primitive boolean, so it is false on a new instance. Unlike the policy bean's selection
	 * flag, it is not marked transient.
	 */
	private boolean isChoose;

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

	public String getOld_code() {
		return old_code;
	}

	public void setOld_code(String old_code) {
		this.old_code = old_code;
	}

	/**
	 * Read back through formatDoubleKeep3 rather than raw, so get and set are not symmetric.
	 * getOld_money does the same with the Keep2 variant.
	 */
	public String getOld_weight() {
		return OtherUtil.formatDoubleKeep3(this.old_weight);
	}

	public void setOld_weight(String old_weight) {
		this.old_weight = old_weight;
	}

	public String getOld_weight_unit() {
		return old_weight_unit;
	}

	public void setOld_weight_unit(String old_weight_unit) {
		this.old_weight_unit = old_weight_unit;
	}

	public String getOld_certificate() {
		return old_certificate;
	}

	public void setOld_certificate(String old_certificate) {
		this.old_certificate = old_certificate;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getCondition_name() {
		return condition_name;
	}

	public void setCondition_name(String condition_name) {
		this.condition_name = condition_name;
	}

	/**
	 * isChoose/setChoose expose this as a bean property named "choose".
	 */
	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getVariety_name() {
		return variety_name;
	}

	public void setVariety_name(String variety_name) {
		this.variety_name = variety_name;
	}

	public String getOld_state() {
		return old_state;
	}

	public void setOld_state(String old_state) {
		this.old_state = old_state;
	}

	public String getOld_money() {
		return OtherUtil.formatDoubleKeep2(this.old_money);
	}

	public void setOld_money(String old_money) {
		this.old_money = old_money;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public String getOld_time_log() {
		return old_time_log;
	}

	public void setOld_time_log(String old_time_log) {
		this.old_time_log = old_time_log;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
}
