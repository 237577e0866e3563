/*
 * Holds the header of one marketing-policy rule: its keys and name, shop and goods scope, and
 * parallel groups for price, gold price, stone price, setting fee and labor fee. Each of those
 * groups has a use flag, mode, value and unit, followed by points-exchange and money-discount
 * settings. Every field is text with a default, and every use flag starts at "0"; the one mode
 * that starts nonzero is gold, at "1". The accessors only store and return, so checks such as a
 * mode being in range belong to callers.
 */
package com.jalreria.erp.vo;

/**
 * <p>
 *         营销策略细则头
 *         </p>
 */
public class MarketingPolicyDetailSingleVO extends BaseVO {

	/**
	 *         单据号
	 */
	private String policyId = "";
	/**
	 *         序号
	 */
	private String bodyId = "";
	/**
	 *         规则名称
	 */
	private String bodyName = "";
	/**
	 *         是否全部门店
	 */
	private String bodyShopsAll = "0";
	/**
	 *         自选门店
	 */
	private String bodyShopsCus = "";
	/**
	 *         是否全部商品
	 */
	private String bodyMatchAllGoods = "0";
	/**
	 *         是否排除促销类商品
	 */
	private String bodyMatchLimitDebar = "0";
	/**
	 *         价格是否可用
	 */
	private String rulePriUse = "0";

	/**
	 *         价格模式
	 */
	private String rulePriMode = "0";
	/**
	 *         输入价格数据
	 */
	private String rulePriValue = "0";
	/**
	 *         价格可输入单位
	 */
	private String rulePriUnit = "0";
	/**
	 *         黄金价格是否可用
	 */
	private String rulePriUseGold = "0";
	/**
	 *         黄金规则模式
	 */
	private String rulePriModeGold = "1";
	/**
	 *         黄金的价格返回数据
	 */
	private String rulePriValueGold = "0";
	/**
	 *         黄金是否可修改折扣率或扣减率
	 */
	private String rulePriUnitGold = "0";
	/**
	 *         石料价格是否可用
	 */
	private String rulePriUseStone = "0";
	/**
	 *         石料规则模式
	 */
	private String rulePriModeStone = "0";
	/**
	 *         石料价格是否可修改数据
	 */
	private String rulePriUnitStone = "0";
	/**
	 *         石料的价格返回数据
	 */
	private String rulePriValueStone = "0";
	/**
	 *         设置费是否可用
	 */
	private String ruleSeikoUse = "0";
	/**
	 *         设置费规则模式
	 */
	private String ruleSeikoMode = "0";
	/**
	 *         输入设置费数据
	 */
	private String ruleSeikoValue = "0";
	/**
	 *         设置费可输入单位
	 */
	private String ruleSeikoUnit = "0";
	/**
	 *         工费是否可用
	 */
	private String ruleLaborUse = "0";
	/**
	 *         工费规则模式，0=未选，1=抹零，2=拖零
	 */
	private String ruleLaborMode = "0";
	/**
	 *         输入工费数据
	 */
	private String ruleLaborValue = "0";
	/**
	 *         工费可输入单位
	 */
	private String ruleLaborUnit = "0";
	/**
	 *         兑换积分是否可用
	 */
	private String ruleIntegralUse = "0";
	/**
	 *         兑换积分基数
	 */
	private String ruleIntegralRadix = "0";
	/**
	 *         积分抵现金额
	 */
	private String ruleIntegralMoney = "0.00";
	/**
	 *         金额折扣率基数
	 */
	private String ruleDiscountRadix = "0.0000";
	/**
	 *         金额折扣模式
	 */
	private String ruleMoneyDiscountMode = "0";
	/**
	 *         自选门店名称
	 */
	private String bodyShopsCusName = "";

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

	public String getBodyName() {
		return bodyName;
	}

	public void setBodyName(String bodyName) {
		this.bodyName = bodyName;
	}

	/**
	 * The all-shops flag sits beside the chosen shop ids in bodyShopsCus and their names in
	 * bodyShopsCusName; setting one does not update the others, so a caller changing the ids also
	 * has to set the names.
	 */
	public String getBodyShopsAll() {
		return bodyShopsAll;
	}

	public void setBodyShopsAll(String bodyShopsAll) {
		this.bodyShopsAll = bodyShopsAll;
	}

	public String getBodyShopsCus() {
		return bodyShopsCus;
	}

	public void setBodyShopsCus(String bodyShopsCus) {
		this.bodyShopsCus = bodyShopsCus;
	}

	/**
	 * The all-goods and promotion-exclusion flags are separate strings, both "0" by default, and
	 * nothing here relates them to the goods-filter rows.
	 */
	public String getBodyMatchAllGoods() {
		return bodyMatchAllGoods;
	}

	public void setBodyMatchAllGoods(String bodyMatchAllGoods) {
		this.bodyMatchAllGoods = bodyMatchAllGoods;
	}

	public String getBodyMatchLimitDebar() {
		return bodyMatchLimitDebar;
	}

	public void setBodyMatchLimitDebar(String bodyMatchLimitDebar) {
		this.bodyMatchLimitDebar = bodyMatchLimitDebar;
	}

	/**
	 * The price group is four independent strings for use, mode, value and unit; turning on the
	 * use flag leaves the value at "0" until it is set.
	 */
	public String getRulePriUse() {
		return rulePriUse;
	}

	public void setRulePriUse(String rulePriUse) {
		this.rulePriUse = rulePriUse;
	}

	public String getRulePriMode() {
		return rulePriMode;
	}

	public void setRulePriMode(String rulePriMode) {
		this.rulePriMode = rulePriMode;
	}

	public String getRulePriValue() {
		return rulePriValue;
	}

	public void setRulePriValue(String rulePriValue) {
		this.rulePriValue = rulePriValue;
	}

	public String getRulePriUnit() {
		return rulePriUnit;
	}

	public void setRulePriUnit(String rulePriUnit) {
		this.rulePriUnit = rulePriUnit;
	}

	public String getRulePriUseGold() {
		return rulePriUseGold;
	}

	public void setRulePriUseGold(String rulePriUseGold) {
		this.rulePriUseGold = rulePriUseGold;
	}

	/**
	 * Unlike every other mode field, the gold mode defaults to "1", so an object built without
	 * setting it already carries a nonzero gold mode.
	 */
	public String getRulePriModeGold() {
		return rulePriModeGold;
	}

	public void setRulePriModeGold(String rulePriModeGold) {
		this.rulePriModeGold = rulePriModeGold;
	}

	public String getRulePriValueGold() {
		return rulePriValueGold;
	}

	public void setRulePriValueGold(String rulePriValueGold) {
		this.rulePriValueGold = rulePriValueGold;
	}

	public String getRulePriUnitGold() {
		return rulePriUnitGold;
	}

	public void setRulePriUnitGold(String rulePriUnitGold) {
		this.rulePriUnitGold = rulePriUnitGold;
	}

	public String getRulePriUseStone() {
		return rulePriUseStone;
	}

	public void setRulePriUseStone(String rulePriUseStone) {
		this.rulePriUseStone = rulePriUseStone;
	}

	/**
	 * The stone group has the same use, mode, value and unit shape as price and gold, with every
	 * member defaulting to "0".
	 */
	public String getRulePriModeStone() {
		return rulePriModeStone;
	}

	public void setRulePriModeStone(String rulePriModeStone) {
		this.rulePriModeStone = rulePriModeStone;
	}

	public String getRulePriUnitStone() {
		return rulePriUnitStone;
	}

	public void setRulePriUnitStone(String rulePriUnitStone) {
		this.rulePriUnitStone = rulePriUnitStone;
	}

	public String getRulePriValueStone() {
		return rulePriValueStone;
	}

	public void setRulePriValueStone(String rulePriValueStone) {
		this.rulePriValueStone = rulePriValueStone;
	}

	/**
	 * The setting-fee group repeats the four-field shape; its value is text, so a caller must
	 * parse it before any amount arithmetic.
	 */
	public String getRuleSeikoUse() {
		return ruleSeikoUse;
	}

	public void setRuleSeikoUse(String ruleSeikoUse) {
		this.ruleSeikoUse = ruleSeikoUse;
	}

	public String getRuleSeikoMode() {
		return ruleSeikoMode;
	}

	public void setRuleSeikoMode(String ruleSeikoMode) {
		this.ruleSeikoMode = ruleSeikoMode;
	}

	public String getRuleSeikoValue() {
		return ruleSeikoValue;
	}

	public void setRuleSeikoValue(String ruleSeikoValue) {
		this.ruleSeikoValue = ruleSeikoValue;
	}

	public String getRuleSeikoUnit() {
		return ruleSeikoUnit;
	}

	public void setRuleSeikoUnit(String ruleSeikoUnit) {
		this.ruleSeikoUnit = ruleSeikoUnit;
	}

	public String getRuleLaborUse() {
		return ruleLaborUse;
	}

	public void setRuleLaborUse(String ruleLaborUse) {
		this.ruleLaborUse = ruleLaborUse;
	}

	/**
	 * Any string outside the documented 0, 1 and 2 is stored unchanged; no mapping to a fixed set
	 * of modes happens here.
	 */
	public String getRuleLaborMode() {
		return ruleLaborMode;
	}

	public void setRuleLaborMode(String ruleLaborMode) {
		this.ruleLaborMode = ruleLaborMode;
	}

	public String getRuleLaborValue() {
		return ruleLaborValue;
	}

	public void setRuleLaborValue(String ruleLaborValue) {
		this.ruleLaborValue = ruleLaborValue;
	}

	public String getRuleLaborUnit() {
		return ruleLaborUnit;
	}

	public void setRuleLaborUnit(String ruleLaborUnit) {
		this.ruleLaborUnit = ruleLaborUnit;
	}

	public String getRuleIntegralUse() {
		return ruleIntegralUse;
	}

	public void setRuleIntegralUse(String ruleIntegralUse) {
		this.ruleIntegralUse = ruleIntegralUse;
	}

	/**
	 * The points radix and money amount form the exchange pair; for "100" and "1.00" this class
	 * stores just those two strings and leaves the ratio to the caller.
	 */
	public String getRuleIntegralRadix() {
		return ruleIntegralRadix;
	}

	public void setRuleIntegralRadix(String ruleIntegralRadix) {
		this.ruleIntegralRadix = ruleIntegralRadix;
	}

	public String getRuleIntegralMoney() {
		return ruleIntegralMoney;
	}

	public void setRuleIntegralMoney(String ruleIntegralMoney) {
		this.ruleIntegralMoney = ruleIntegralMoney;
	}

	/**
	 * The discount radix defaults to "0.0000" with four decimals, and the integral money to "0.00"
	 * with two; as strings, that formatting lasts only until a setter replaces it.
	 */
	public String getRuleDiscountRadix() {
		return ruleDiscountRadix;
	}

	public void setRuleDiscountRadix(String ruleDiscountRadix) {
		this.ruleDiscountRadix = ruleDiscountRadix;
	}

	/**
	 * The discount mode defaults to "0" and is stored without checking against any set of modes.
	 */
	public String getRuleMoneyDiscountMode() {
		return ruleMoneyDiscountMode;
	}

	public void setRuleMoneyDiscountMode(String ruleMoneyDiscountMode) {
		this.ruleMoneyDiscountMode = ruleMoneyDiscountMode;
	}

	/**
	 * The shop names travel separately from the ids in bodyShopsCus and default to an empty
	 * string.
	 */
	public String getBodyShopsCusName() {
		return bodyShopsCusName;
	}

	public void setBodyShopsCusName(String bodyShopsCusName) {
		this.bodyShopsCusName = bodyShopsCusName;
	}

}
