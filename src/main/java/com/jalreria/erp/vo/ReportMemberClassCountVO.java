package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Per-member-type row; every figure is held as a String, so sums must be parsed by the caller.
 */
public class ReportMemberClassCountVO extends BaseVO implements Serializable {

	/**SerialVersionUID*/
	private static final long serialVersionUID = 3680358414856959651L;
	/**会员类型*/
	private String typeName;
	/**ID*/
	private String typeId;
	/**会员人数*/
	private String count;
	/**消耗积分*/
	private String costInteg;
	/**累计积分*/
	private String getInteg;
	/**会员消费*/
	private String costMoney;
	
	
	/**新增会员人数*/
	private String new_count;
	/**新增消耗积分*/
	private String new_costInteg;
	/**新增累计积分*/
	private String new_getInteg;
	/**新增会员消费*/
	private String new_costMoney;
	
	
	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return typeName;
	}
	/**
	 * @param typeName the typeName to set
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	/**
	 * @return the typeId
	 */
	public String getTypeId() {
		return typeId;
	}
	/**
	 * @param typeId the typeId to set
	 */
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}
	
	/**
	 * @return the new_count
	 */
	public String getNewCount() {
		// The accessor is getNewCount while the field is new_count; bean-name binding sees
		// "newCount", unlike the other new_ fields.
		return new_count;
	}
	/**
	 * @param new_count the new_count to set
	 */
	public void setNewCount(String new_count) {
		// Paired with getNewCount, so the bound property name is "newCount", not "new_count".
		this.new_count = new_count;
	}
	/**
	 * @return the costInteg
	 */
	public String getCostInteg() {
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
		// The field name getInteg makes the accessor getGetInteg; the bean property is "getInteg".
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
	 * @return the new_costInteg
	 */
	public String getNew_costInteg() {
		// The other "new" figures keep the underscore in their accessors, so their property names
		// are "new_costInteg", "new_getInteg" and "new_costMoney".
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
