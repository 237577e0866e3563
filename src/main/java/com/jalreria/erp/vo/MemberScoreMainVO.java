/*
 * Carries one member's point balances and cumulative counts alongside the member's name, mobile
 * and avatar. It only has plain accessors and computes nothing.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/*
 * 剩余积分
 */
public class MemberScoreMainVO extends BaseVO implements Serializable {
	private static final long serialVersionUID = -2049400480767265307L;
	/*
	 * 主营累计积分share_setting
	 * 
	 * 10限时累计积分
	 * 
	 * 30主营剩余积分share_setting
	 * 
	 * 40限时剩余积分share_setting
	 * 
	 * 20协助累计积分share_setting
	 */
	private int id;
	private String name;
	private String mobile;
	/**
	 * The s_ balances and assist are doubles, while the c_ counters below are ints, so fractional
	 * points survive only in the balances. Every numeric field reads 0 until it is set.
	 */
	private double s_multiple;
	private double s_main;
	private double assist;
	private String avatar;
	
	private int c_main;// 主营累计
	private int c_assist;// 协助累计
	private int c_multiple;

	/**
	 * Each accessor returns or assigns its raw field with no rounding, range check or validation.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public double getS_multiple() {
		return s_multiple;
	}

	public void setS_multiple(double s_multiple) {
		this.s_multiple = s_multiple;
	}

	public double getS_main() {
		return s_main;
	}

	public void setS_main(double s_main) {
		this.s_main = s_main;
	}

	public double getAssist() {
		return assist;
	}

	public void setAssist(double assist) {
		this.assist = assist;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getC_main() {
		return c_main;
	}

	public void setC_main(int c_main) {
		this.c_main = c_main;
	}

	public int getC_assist() {
		return c_assist;
	}

	public void setC_assist(int c_assist) {
		this.c_assist = c_assist;
	}

	public int getC_multiple() {
		return c_multiple;
	}

	public void setC_multiple(int c_multiple) {
		this.c_multiple = c_multiple;
	}

}
