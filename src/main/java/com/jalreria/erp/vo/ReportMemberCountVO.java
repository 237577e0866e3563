package com.jalreria.erp.vo;

/**
 * 各公司 会员统计
 *
 */

public class ReportMemberCountVO extends BaseVO {

	/**消耗积分*/
	private String costInteg;
	/**累计积分**/
	private String getInteg;
	/**会员消费**/
	private String costMoney;
	/**新会员人数**/
	private String count;
	
	
	/**
	 * @return the costInteg
	 */
	public String getCostInteg() {
		// All figures are Strings; empty or null values pass through unchanged, with no formatting
		// here.
		return costInteg;
	}
	/**
	 * @param costInteg the costInteg to set
	 */
	public void setCostInteg(String costInteg) {
		this.costInteg = costInteg;
	}
	/**
	 * @return the getInteg
	 */
	public String getGetInteg() {
		return getInteg;
	}
	/**
	 * @param getInteg the getInteg to set
	 */
	public void setGetInteg(String getInteg) {
		this.getInteg = getInteg;
	}
	/**
	 * @return the costMoney
	 */
	public String getCostMoney() {
		return costMoney;
	}
	/**
	 * @param costMoney the costMoney to set
	 */
	public void setCostMoney(String costMoney) {
		this.costMoney = costMoney;
	}
	/**
	 * @return the count
	 */
	public String getCount() {
		// Here count is the new-member count, while in ReportMemberClassCountVO count is the
		// member total.
		return count;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}
	
	
}
