/*
 * Holds one employee fund recharge record. Setters store raw text, two money getters format on
 * read, and a selection flag can be toggled by the caller.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 员工资金返充记录
 */
public class EmployeeRechargeRecordVO extends BaseVO implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized records readable after fields are added or
	 * removed, as long as this value stays the same.
	 */
	private static final long serialVersionUID = -2049400480767265307L;
	private int id;
	private String handle_user; // 操作人
	private String roleName; // 操作人角色
	private String memberName; // 员工名
	private String rechargeCount; // 充值数
	private String memberMoney; // 员工资金
	private String rechargeTime; // 充值时间
	private String rechargeAfter; // 充值后员工资金
	/**
	 * Defaults to false, and it is read with isCheck and written with setCheck, following the bean
	 * naming for booleans.
	 */
	private boolean isCheck; // 是否被选中

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getHandle_user() {
		return handle_user;
	}

	public void setHandle_user(String handle_user) {
		this.handle_user = handle_user;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getRechargeCount() {
		// rechargeCount and memberMoney go through formatDoubleKeep2 on read, while rechargeAfter
		// and rechargeTime come back exactly as stored.
		return OtherUtil.formatDoubleKeep2(rechargeCount);
	}

	public void setRechargeCount(String rechargeCount) {
		this.rechargeCount = rechargeCount;
	}

	public String getMemberMoney() {
		return OtherUtil.formatDoubleKeep2(memberMoney);
	}

	public void setMemberMoney(String memberMoney) {
		this.memberMoney = memberMoney;
	}

	public String getRechargeTime() {
		return rechargeTime;
	}

	public void setRechargeTime(String rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	public String getRechargeAfter() {
		return rechargeAfter;
	}

	public void setRechargeAfter(String rechargeAfter) {
		this.rechargeAfter = rechargeAfter;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
