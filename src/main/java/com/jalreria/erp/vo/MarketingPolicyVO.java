/*
 * Holds one marketing policy as a flat bean of strings. It covers the title, on/off flags, the
 * date, weekday and clock-time windows, which customers the policy targets, and whether coupons,
 * points and other policies may stack with it. Each stored field starts as "" or "0", so a fresh
 * instance reads as a disabled, undefined policy rather than as nulls. The selection flag is
 * transient and is the only field left out of Java serialization.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Every getter returns the field as stored and every setter assigns without checks, so "1"/"0"
 * flags and date or time text are only as valid as the caller makes them. Passing null to a setter
 * replaces the non-null default.
 */
public class MarketingPolicyVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = 6025850238632423834L;
	private String policyId = "";
	private String policyName = "";// 政策标题
	/**
	 * Flags in this class are the strings "1" and "0", kept as text and not parsed here. The
	 * default "0" means a newly built policy is disabled.
	 */
	private String policyEnabled = "0";// 政策是否启用1:启动 0:禁用
	/**
	 * The default "0" is the undefined mode. Nothing here clears policySDate and policyEDate when
	 * another mode is chosen, so readers must check the mode before trusting the dates.
	 */
	private String policyTimeMode = "0";// 时间单位 1:有效 2:无限 0:未定义
	private String policySDate = "";// 指定开始日期
	private String policyEDate = "";// 指定结束日期
	private String policyEnableWeek = "0";// 是否包含周时间：1:启动 0:禁用
	/**
	 * Several weekdays are joined into one string, in whatever format the writer uses. It stays ""
	 * while policyEnableWeek is "0" only if callers keep it that way.
	 */
	private String policyWeeks = "";// 周时间拼接
	/**
	 * Follows the same "1"/"0" convention as the other flags and defaults to "0". This class does
	 * not link it to policySTime and policyETime in any way.
	 */
	private String policyEnableTime = "0";
	private String policySTime = "";// 政策开始时间
	private String policyETime = "";// 政策结束时间
	private String policyObjectMode = "0"; // 政策作用对象（1:所有零售单 2:市场营销会员 0:未定义）
	/**
	 * Like policyWeeks, this is a single concatenated string that callers must split themselves.
	 */
	private String policyObjectCusType = "";// 政策作用对象客户类型拼接
	private String policyContext = "";// 政策内容
	private String policyAllowTickets = "0";// 是否允许使用优惠券1:允许 0:不允许
	private String policyAllowIntegral = "0";// 是否允许使用积分1:允许 0:不允许
	private String policyOverlapMember = "0";// 是否允许与非市场营销会员政策叠加1:允许 0:不允许
	private String policyAllowAttach = "0";// 是否允许与政策附加条件叠加1:允许 0:不允许
	private String policyUser = "";// 制定人ID
	private String policyTime = "";// 制定时间
	/**
	 * Because the field is transient, Java serialization skips it and a deserialized copy reads
	 * false. As a primitive boolean it is also false on a new instance.
	 */
	private transient boolean isCheck;// 是否被选中配置商品

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getPolicyEnabled() {
		return policyEnabled;
	}

	public void setPolicyEnabled(String policyEnabled) {
		this.policyEnabled = policyEnabled;
	}

	public String getPolicyTimeMode() {
		return policyTimeMode;
	}

	public void setPolicyTimeMode(String policyTimeMode) {
		this.policyTimeMode = policyTimeMode;
	}

	public String getPolicySDate() {
		return policySDate;
	}

	public void setPolicySDate(String policySDate) {
		this.policySDate = policySDate;
	}

	public String getPolicyEDate() {
		return policyEDate;
	}

	public void setPolicyEDate(String policyEDate) {
		this.policyEDate = policyEDate;
	}

	public String getPolicyEnableWeek() {
		return policyEnableWeek;
	}

	public void setPolicyEnableWeek(String policyEnableWeek) {
		this.policyEnableWeek = policyEnableWeek;
	}

	public String getPolicyWeeks() {
		return policyWeeks;
	}

	public void setPolicyWeeks(String policyWeeks) {
		this.policyWeeks = policyWeeks;
	}

	public String getPolicyEnableTime() {
		return policyEnableTime;
	}

	public void setPolicyEnableTime(String policyEnableTime) {
		this.policyEnableTime = policyEnableTime;
	}

	public String getPolicySTime() {
		return policySTime;
	}

	public void setPolicySTime(String policySTime) {
		this.policySTime = policySTime;
	}

	public String getPolicyETime() {
		return policyETime;
	}

	public void setPolicyETime(String policyETime) {
		this.policyETime = policyETime;
	}

	public String getPolicyObjectMode() {
		return policyObjectMode;
	}

	public void setPolicyObjectMode(String policyObjectMode) {
		this.policyObjectMode = policyObjectMode;
	}

	public String getPolicyObjectCusType() {
		return policyObjectCusType;
	}

	public void setPolicyObjectCusType(String policyObjectCusType) {
		this.policyObjectCusType = policyObjectCusType;
	}

	public String getPolicyContext() {
		return policyContext;
	}

	public void setPolicyContext(String policyContext) {
		this.policyContext = policyContext;
	}

	public String getPolicyAllowTickets() {
		return policyAllowTickets;
	}

	public void setPolicyAllowTickets(String policyAllowTickets) {
		this.policyAllowTickets = policyAllowTickets;
	}

	public String getPolicyAllowIntegral() {
		return policyAllowIntegral;
	}

	public void setPolicyAllowIntegral(String policyAllowIntegral) {
		this.policyAllowIntegral = policyAllowIntegral;
	}

	public String getPolicyOverlapMember() {
		return policyOverlapMember;
	}

	public void setPolicyOverlapMember(String policyOverlapMember) {
		this.policyOverlapMember = policyOverlapMember;
	}

	public String getPolicyAllowAttach() {
		return policyAllowAttach;
	}

	public void setPolicyAllowAttach(String policyAllowAttach) {
		this.policyAllowAttach = policyAllowAttach;
	}

	public String getPolicyUser() {
		return policyUser;
	}

	public void setPolicyUser(String policyUser) {
		this.policyUser = policyUser;
	}

	public String getPolicyTime() {
		return policyTime;
	}

	public void setPolicyTime(String policyTime) {
		this.policyTime = policyTime;
	}

	/**
	 * Under JavaBeans naming, isCheck/setCheck expose this boolean as a property named "check",
	 * not "isCheck". That matters to any code that binds to the property by name.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
