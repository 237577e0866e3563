/*
 * Groups one rule's header with its two limit lists: goods-filter rows and conditional limit rows.
 * single starts null while both lists start empty, so a rule with no limits still returns lists
 * rather than null.
 */
package com.jalreria.erp.vo;

import java.util.ArrayList;

/**
 * <p>
 *         营销策略规则
 *         </p>
 */
public class MarketingPolicyDetailRulesVO extends BaseVO {

	/**
	 *         单据细则
	 */
	private MarketingPolicyDetailSingleVO single;

	/**
	 *         单据细则一
	 */
	private ArrayList<MarketingPolicyDetailLimitVO> gLimit = new ArrayList<MarketingPolicyDetailLimitVO>();

	/**
	 *         单据细则2
	 */
	private ArrayList<MarketingPolicyDetailLimit2VO> mLimit = new ArrayList<MarketingPolicyDetailLimit2VO>();

	public MarketingPolicyDetailSingleVO getSingle() {
		return single;
	}

	public void setSingle(MarketingPolicyDetailSingleVO single) {
		this.single = single;
	}

	/**
	 * The accessor names keep a lowercase letter after get and set; reflection-based binding
	 * derives property names from them, so renaming changes those names.
	 */
	public ArrayList<MarketingPolicyDetailLimitVO> getgLimit() {
		return gLimit;
	}

	public void setgLimit(ArrayList<MarketingPolicyDetailLimitVO> gLimit) {
		this.gLimit = gLimit;
	}

	public ArrayList<MarketingPolicyDetailLimit2VO> getmLimit() {
		return mLimit;
	}

	public void setmLimit(ArrayList<MarketingPolicyDetailLimit2VO> mLimit) {
		this.mLimit = mLimit;
	}

}
