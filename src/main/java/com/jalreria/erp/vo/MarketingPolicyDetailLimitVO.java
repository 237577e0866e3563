/*
 * Holds one goods-filter row of a marketing policy: policy, body and row identifiers, plus filters
 * for category, brand, material, variety, metal and tag. Every field defaults to the empty string.
 * The accessors store and return the values unchanged, so an untouched row has empty filters but
 * never null ones unless a setter passes null.
 */
package com.jalreria.erp.vo;

/**
 * <p>
 *         营销策略细则一
 *         </p>
 */
public class MarketingPolicyDetailLimitVO extends BaseVO {

	/**
	 *         单据号
	 */
	private String policyId = "";
	/**
	 *         单据序号
	 */
	private String bodyId = "";
	/**
	 *         序号
	 */
	private String limitId = "";
	/**
	 *         实体分类
	 */
	private String limitClass = "";
	/**
	 *         品牌分类
	 */
	private String limitBrand = "";
	/**
	 *         所用材料
	 */
	private String limitMaterial = "";
	/**
	 *         品种分类
	 */
	private String limitVariety = "";
	/**
	 *         材料1
	 */
	private String limitMetal = "";
	/**
	 *         商品标签
	 */
	private String limitTag = "";

	/**
	 * policyId and bodyId use the same keys as the other detail classes, which lets a filter row
	 * line up with its rule.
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

	public String getLimitId() {
		return limitId;
	}

	public void setLimitId(String limitId) {
		this.limitId = limitId;
	}

	/**
	 * Each filter is a single string; whether it holds one code or several is not decided or
	 * checked here.
	 */
	public String getLimitClass() {
		return limitClass;
	}

	public void setLimitClass(String limitClass) {
		this.limitClass = limitClass;
	}

	public String getLimitBrand() {
		return limitBrand;
	}

	public void setLimitBrand(String limitBrand) {
		this.limitBrand = limitBrand;
	}

	public String getLimitMaterial() {
		return limitMaterial;
	}

	public void setLimitMaterial(String limitMaterial) {
		this.limitMaterial = limitMaterial;
	}

	public String getLimitVariety() {
		return limitVariety;
	}

	public void setLimitVariety(String limitVariety) {
		this.limitVariety = limitVariety;
	}

	public String getLimitMetal() {
		return limitMetal;
	}

	public void setLimitMetal(String limitMetal) {
		this.limitMetal = limitMetal;
	}

	public String getLimitTag() {
		return limitTag;
	}

	public void setLimitTag(String limitTag) {
		this.limitTag = limitTag;
	}

}
