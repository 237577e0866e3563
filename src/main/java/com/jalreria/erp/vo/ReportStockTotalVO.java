/*
 * Holds the totals line of the stock report, with count, weight, gold, money and cost kept as raw
 * strings. Each getter formats on read: Keep0 for the count, Keep3 for weight and gold, and Keep2
 * for money and cost.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportStockTotalVO extends BaseVO{
	
	private String num;
	
	private String weight;
	
	private String gold;
	
	private String money;
	
	private String cost;

	public String getNum() {
		return OtherUtil.formatDoubleKeep0(num);
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getWeight() {
		return OtherUtil.formatDoubleKeep3(weight);
	}

	public void setWeight(String weight) {
		this.weight = weight;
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

	public String getCost() {
		return OtherUtil.formatDoubleKeep2(cost);
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
	
}
