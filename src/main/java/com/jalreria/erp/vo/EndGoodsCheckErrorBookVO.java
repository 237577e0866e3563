/*
 * Pairs counted values (number, gold, money) with the book values bNumber, bWeights and bMoney for
 * one item class, plus an error marker. Each pair is formatted on read by the same helper, Keep0
 * for counts, Keep3 for weights and Keep2 for money, so both sides come back in matching form.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 剩余物品
 * 
 */
public class EndGoodsCheckErrorBookVO extends BaseVO {
	private String classe_id; // 物品分类id
	private String gold; // 重量
	private String money; // 金额
	private String number; // 数量
	private String bNumber; // 盘点帐上数量
	private String bWeights; // 盘点帐上重量
	private String classe_name; // 物品分类名称
	/**
	 * The error marker is a String returned as stored, and this class never compares the counted
	 * and book values itself.
	 */
	private String hasError; // 是否错帐
	private String bMoney; // 盘点帐上金额

	public String getClasse_id() {
		return classe_id;
	}

	public void setClasse_id(String classe_id) {
		this.classe_id = classe_id;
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
	 * The lowercase b after get follows the field name bNumber, so keep it if anything looks these
	 * getters up by name.
	 */
	public String getbNumber() {
		return OtherUtil.formatDoubleKeep0(bNumber);
	}

	public void setbNumber(String bNumber) {
		this.bNumber = bNumber;
	}

	public String getbWeights() {
		return OtherUtil.formatDoubleKeep3(bWeights);
	}

	public void setbWeights(String bWeights) {
		this.bWeights = bWeights;
	}

	public String getClasse_name() {
		return classe_name;
	}

	public void setClasse_name(String classe_name) {
		this.classe_name = classe_name;
	}

	public String getHasError() {
		return hasError;
	}

	public void setHasError(String hasError) {
		this.hasError = hasError;
	}

	public String getbMoney() {
		return OtherUtil.formatDoubleKeep2(bMoney);
	}

	public void setbMoney(String bMoney) {
		this.bMoney = bMoney;
	}

}
