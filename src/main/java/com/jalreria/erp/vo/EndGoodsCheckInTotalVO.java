/*
 * Holds one summary row for a user name with four numeric totals kept as strings. Each numeric
 * getter reformats its field through OtherUtil: gold uses Keep3, money uses Keep2, and number and
 * count use Keep0. Setters store the text unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 合计
 * 
 *
 */
public class EndGoodsCheckInTotalVO extends BaseVO{
	private String user_name;
	private String gold;
	private String money;
	private String number;
	private String count;
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getGold() {
		return OtherUtil.formatDoubleKeep3(gold);
	}
	public void setGold(String gold) {
		this.gold = gold;
	}
	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * count and number share the Keep0 helper, so both come back in the same format.
	 */
	public String getCount() {
		return OtherUtil.formatDoubleKeep0(count);
	}
	public void setCount(String count) {
		this.count = count;
	}
}
