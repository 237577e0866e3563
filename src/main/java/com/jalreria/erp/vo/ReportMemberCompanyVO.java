package com.jalreria.erp.vo;

/**
 * 总公司总部
 *
 */
public class ReportMemberCompanyVO extends BaseVO {

	/**公司 会员总数*/
	private double  num_total;
	/**公司 本月新会员数*/
	private double  num_new;
	/**公司 会员消耗积分*/
	private double  costInteg;
	/**公司 会员累计积分*/
	private double  getInteg;
	/**公司 会员消费*/
	private double  costMoney;
	
	/**公司 新增消耗积分*/
	private double  new_costInteg;
	/**公司 新增累计积分*/
	private double  new_getInteg;
	/**公司 新增会员消费*/
	private double  new_costMoney;
	
	
	/**
	 * @return the num_total
	 */
	public double getNum_total() {
		// Company totals are doubles, unlike the per-company and per-store VOs that hold Strings;
		// an unset total reads 0.0, not null.
		return num_total;
	}
	/**
	 * @param num_total the num_total to set
	 */
	public void setNum_total(double num_total) {
		this.num_total = num_total;
	}
	/**
	 * @return the num_new
	 */
	public double getNum_new() {
		// Counts are stored as double, so a value like 12.0 prints with a decimal unless the
		// caller formats it.
		return num_new;
	}
	/**
	 * @param num_new the num_new to set
	 */
	public void setNum_new(double num_new) {
		this.num_new = num_new;
	}
	/**
	 * @return the costInteg
	 */
	public double getCostInteg() {
		return costInteg;
	}
	/**
	 * @param costInteg the costInteg to set
	 */
	public void setCostInteg(double costInteg) {
		this.costInteg = costInteg;
	}
	/**
	 * @return the getInteg
	 */
	public double getGetInteg() {
		// getGetInteg exposes the field getInteg; the doubled prefix comes from the field name.
		return getInteg;
	}
	/**
	 * @param getInteg the getInteg to set
	 */
	public void setGetInteg(double getInteg) {
		this.getInteg = getInteg;
	}
	/**
	 * @return the costMoney
	 */
	public double getCostMoney() {
		return costMoney;
	}
	/**
	 * @param costMoney the costMoney to set
	 */
	public void setCostMoney(double costMoney) {
		this.costMoney = costMoney;
	}
	/**
	 * @return the new_costInteg
	 */
	public double getNew_costInteg() {
		return new_costInteg;
	}
	/**
	 * @param new_costInteg the new_costInteg to set
	 */
	public void setNew_costInteg(double new_costInteg) {
		this.new_costInteg = new_costInteg;
	}
	/**
	 * @return the new_getInteg
	 */
	public double getNew_getInteg() {
		return new_getInteg;
	}
	/**
	 * @param new_getInteg the new_getInteg to set
	 */
	public void setNew_getInteg(double new_getInteg) {
		this.new_getInteg = new_getInteg;
	}
	/**
	 * @return the new_costMoney
	 */
	public double getNew_costMoney() {
		return new_costMoney;
	}
	/**
	 * @param new_costMoney the new_costMoney to set
	 */
	public void setNew_costMoney(double new_costMoney) {
		this.new_costMoney = new_costMoney;
	}
	
	

}
