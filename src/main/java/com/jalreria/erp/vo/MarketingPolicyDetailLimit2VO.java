/*
 * Holds one conditional limit row of a marketing policy, keyed by policy, body and rule
 * identifiers. Besides the keys it carries a primary value with an extra mode and parameter, then
 * a second limit with its own mode and parameter. Identifiers default to empty strings and every
 * numeric field to "0", so an untouched object returns text rather than null. The setters still
 * store whatever they receive, null included, which replaces those defaults.
 */
package com.jalreria.erp.vo;

/**
 * <p>
 *         营销策略细则2
 *         </p>
 */
public class MarketingPolicyDetailLimit2VO extends BaseVO {

	/**
	 *         单据号
	 */
	private String policyId = "";
	/**
	 *         序号
	 */
	private String bodyId = "";
	/**
	 *         组别
	 */
	private String ruleId = "";
	/**
	 *         适用条件名称
	 */
	private String ruleName = "";
	/**
	 *         符合条件，单位：折（0.1-10）;默认：0
	 */
	private String ruleValue = "0";
	/**
	 *         额外模式;默认：0
	 */
	private String ruleExtMode = "0";
	/**
	 *         额外参数;默认：0
	 */
	private String ruleExtModeVal = "0";
	/**
	 *         该条件核实限值;默认：0
	 */
	private String ruleSecondLimitValue = "0";
	/**
	 *         额外模式;默认：0
	 */
	private String ruleSecondExtMode = "0";
	/**
	 *         额外模式参数
	 */
	private String ruleSecondExtModeVal = "0";

	/**
	 * policyId and bodyId carry the same keys as the rule header and goods-filter classes; nothing
	 * here enforces that they match.
	 */
	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getBodyId() {
		return bodyId;
	}

	public void setBodyId(String bodyId) {
		this.bodyId = bodyId;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	/**
	 * The value is held as text; the documented 0.1 to 10 range is not checked, so any string is
	 * stored as given.
	 */
	public String getRuleValue() {
		return ruleValue;
	}

	public void setRuleValue(String ruleValue) {
		this.ruleValue = ruleValue;
	}

	public String getRuleExtMode() {
		return ruleExtMode;
	}

	public void setRuleExtMode(String ruleExtMode) {
		this.ruleExtMode = ruleExtMode;
	}

	public String getRuleExtModeVal() {
		return ruleExtModeVal;
	}

	public void setRuleExtModeVal(String ruleExtModeVal) {
		this.ruleExtModeVal = ruleExtModeVal;
	}

	/**
	 * The second limit, its mode and its parameter mirror the first group; each defaults to "0"
	 * and is set independently.
	 */
	public String getRuleSecondLimitValue() {
		return ruleSecondLimitValue;
	}

	public void setRuleSecondLimitValue(String ruleSecondLimitValue) {
		this.ruleSecondLimitValue = ruleSecondLimitValue;
	}

	public String getRuleSecondExtMode() {
		return ruleSecondExtMode;
	}

	public void setRuleSecondExtMode(String ruleSecondExtMode) {
		this.ruleSecondExtMode = ruleSecondExtMode;
	}

	public String getRuleSecondExtModeVal() {
		return ruleSecondExtModeVal;
	}

	public void setRuleSecondExtModeVal(String ruleSecondExtModeVal) {
		this.ruleSecondExtModeVal = ruleSecondExtModeVal;
	}

}
