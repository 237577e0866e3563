/*
 * Pairs a policy header with its list of detail rules to form a policy-detail reply; header starts
 * null and rules starts as an empty list.
 */
package com.jalreria.erp.vo;

import java.util.ArrayList;

/**
 * <p>
 *         营销策略详情回复
 *         </p>
 */
public class MarketingPolicyDetailResponseVO extends BaseVO {

	/**
	 *         单据头
	 */
	private MarketingPolicyVO header;

	/**
	 *         单据细则
	 */
	private ArrayList<MarketingPolicyDetailRulesVO> rules = new ArrayList<MarketingPolicyDetailRulesVO>();

	public MarketingPolicyVO getHeader() {
		return header;
	}

	public void setHeader(MarketingPolicyVO header) {
		this.header = header;
	}

	/**
	 * Returns the list object itself, so elements a caller adds become part of this response.
	 */
	public ArrayList<MarketingPolicyDetailRulesVO> getRules() {
		return rules;
	}

	public void setRules(ArrayList<MarketingPolicyDetailRulesVO> rules) {
		this.rules = rules;
	}

}
