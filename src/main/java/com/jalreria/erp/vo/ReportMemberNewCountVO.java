package com.jalreria.erp.vo;

/**
 * 各公司 新增会员统计
 *
 */
public class ReportMemberNewCountVO extends BaseVO {

	/**新增消耗积分*/
	private String  costInteg;
	/**新增累计积分*/
	private String  getInteg;
	/**新增会员消费*/
	private String  costMoney;
	/**新会员人数*/
	private String newCount;

	
	/**
	 * @return the costInteg
	 */
	public String getCostInteg() {
		// Same shape as ReportMemberCountVO, but these figures cover new members only.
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
	 * @return the newCount
	 */
	public String getNewCount() {
		// The property is "newCount" here, matching getNewCount in ReportMemberClassCountVO.
		return newCount;
	}
	/**
	 * @param newCount the newCount to set
	 */
	public void setNewCount(String newCount) {
		this.newCount = newCount;
	}
	
	
}
