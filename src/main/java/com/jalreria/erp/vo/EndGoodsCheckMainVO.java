/*
 * Holds one row keyed by a classe id and name, with user and shop ids, two parallel sets of
 * number, weight and money values, and a selection flag. In both sets the getters format number
 * with Keep0, weight with Keep3 and money with Keep2 via OtherUtil. Setters store the raw strings.
 * It declares Serializable, and its own fields are Strings plus one boolean.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class EndGoodsCheckMainVO extends BaseVO implements Serializable{
	private String classe_id;
	private String number;
	private String weights;
	private String money;
	private String user_id;
	private String shop_id;
	private String classe_name;
	/**
	 * c_number, c_weight and c_money mirror number, weights and money and are formatted by the
	 * same helpers.
	 */
	private String c_number;
	private String c_weight;
	private String c_money;
	private boolean isChoose;

	public String getClasse_id() {
		return classe_id;
	}
	public void setClasse_id(String classe_id) {
		this.classe_id = classe_id;
	}
	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}
	public void setWeights(String weights) {
		this.weights = weights;
	}
	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getClasse_name() {
		return classe_name;
	}
	public void setClasse_name(String classe_name) {
		this.classe_name = classe_name;
	}
	/**
	 * Because the accessors are isChoose() and setChoose(), bean tools see this flag as property
	 * choose.
	 */
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public String getC_number() {
		return OtherUtil.formatDoubleKeep0(c_number);
	}
	public void setC_number(String c_number) {
		this.c_number = c_number;
	}
	public String getC_weight() {
		return OtherUtil.formatDoubleKeep3(c_weight);
	}
	public void setC_weight(String c_weight) {
		this.c_weight = c_weight;
	}
	public String getC_money() {
		return OtherUtil.formatDoubleKeep2(c_money);
	}
	public void setC_money(String c_money) {
		this.c_money = c_money;
	}

}
