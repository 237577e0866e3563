package com.jalreria.erp.vo;

import java.util.ArrayList;

/**
 * Store row that nests one ReportMemberClassCountVO per member type under the store totals.
 */
public class ReportMemberStoresVO extends BaseVO {

	/**
	 * 门店名称
	 */
	private String name;
	/**
	 * 会员数
	 */
	private String count;
	/**
	 * 门店下的会员分类信息
	 */
	private ArrayList<ReportMemberClassCountVO> memberTypes;

	/**
	 * 门店ID
	 */
	private String shopId;
	
	

	
	/**新增会员人数*/
	private String new_count;
	/**新增消耗积分*/
	private String new_costInteg;
	/**新增累计积分*/
	private String new_getInteg;
	/**新增会员消费*/
	private String new_costMoney;
	
	
	/**消耗积分*/
	private String costInteg;
	/**累计积分**/
	private String getInteg;
	/**会员消费**/
	private String costMoney;
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * @return the memberTypes
	 */
	public ArrayList<ReportMemberClassCountVO> getMemberTypes() {
		// The list itself is returned, so changes the caller makes show in this object; it is null
		// until set.
		return memberTypes;
	}

	/**
	 * @param memberTypes
	 *            the memberTypes to set
	 */
	public void setMemberTypes(ArrayList<ReportMemberClassCountVO> memberTypes) {
		// The passed list is kept as is, with no copy made.
		this.memberTypes = memberTypes;
	}

	/**
	 * @return the shopId
	 */
	public String getShopId() {
		return shopId;
	}

	/**
	 * @param shopId
	 *            the shopId to set
	 */
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	/**
	 * @return the new_count
	 */
	public String getNew_Count() {
		// Note the capital C: the bean property is "new_Count", unlike "newCount" in the
		// class-count VO and "new_costInteg" below.
		return new_count;
	}

	/**
	 * @param new_count
	 *            the new_count to set
	 */
	public void setNew_Count(String new_count) {
		// Setter pairs with getNew_Count, so binding by name needs "new_Count".
		this.new_count = new_count;
	}

	/**
	 * @return the costInteg
	 */
	public String getCostInteg() {
		return costInteg;
	}

	/**
	 * @param costInteg
	 *            the costInteg to set
	 */
	public void setCostInteg(String costInteg) {
		this.costInteg = costInteg;
	}

	/**
	 * @return the getInteg
	 */
	public String getGetInteg() {
		// getGetInteg is the accessor of the field getInteg.
		return getInteg;
	}

	/**
	 * @param getInteg
	 *            the getInteg to set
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
	 * @param costMoney
	 *            the costMoney to set
	 */
	public void setCostMoney(String costMoney) {
		this.costMoney = costMoney;
	}

	/**
	 * @return the new_costInteg
	 */
	public String getNew_costInteg() {
		return new_costInteg;
	}

	/**
	 * @param new_costInteg the new_costInteg to set
	 */
	public void setNew_costInteg(String new_costInteg) {
		this.new_costInteg = new_costInteg;
	}

	/**
	 * @return the new_getInteg
	 */
	public String getNew_getInteg() {
		return new_getInteg;
	}

	/**
	 * @param new_getInteg the new_getInteg to set
	 */
	public void setNew_getInteg(String new_getInteg) {
		this.new_getInteg = new_getInteg;
	}

	/**
	 * @return the new_costMoney
	 */
	public String getNew_costMoney() {
		return new_costMoney;
	}

	/**
	 * @param new_costMoney the new_costMoney to set
	 */
	public void setNew_costMoney(String new_costMoney) {
		this.new_costMoney = new_costMoney;
	}

}
