/*
 * Holds one sales-by-category line: a title, a count, the sale money, the trade weight, the gold
 * content, the weight including base, the original sale money and a labour charge, all stored as
 * strings. Each of the eight values has its own Choose flag, and every flag starts false. Setters
 * keep raw text. Getters format on read: Keep0 for the count, Keep2 for money, origionMoney and
 * seiko, and Keep3 for tradeWeight, gold and weights. The title is returned unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportTypeSellVO extends BaseVO{
	
	private String title;
	
	private String number;
	
	private String money;
	
	private String tradeWeight;//交易重量
	
	private String gold;//交易含金
	
	private String weights;//交易出底重
	
	private String origionMoney;//原销售金额
	
	private String seiko;//商品扩展字段，工费
	
	private boolean isTitleChoose;
	
	private boolean isNumberChoose;
	
	private boolean isMoneyChoose;
	
	private boolean isTradeWeightChoose;
	
	private boolean isGoldChoose;
	
	private boolean isWeightsChoose;
	
	private boolean isOrigionMoneyChoose;
	
	private boolean isSeikoChoose;
	

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		// A count, so it goes through Keep0 rather than a decimal formatter.
		return OtherUtil.formatDoubleKeep0(number);
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTradeWeight() {
		// All three weight-type values (tradeWeight, gold, weights) share Keep3.
		return OtherUtil.formatDoubleKeep3(tradeWeight);
	}

	public void setTradeWeight(String tradeWeight) {
		this.tradeWeight = tradeWeight;
	}

	public String getGold() {
		return OtherUtil.formatDoubleKeep3(gold);
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}

	public void setWeights(String weights) {
		this.weights = weights;
	}

	public String getOrigionMoney() {
		// Original money is formatted the same way as money, so the two can be compared side by
		// side.
		return OtherUtil.formatDoubleKeep2(origionMoney);
	}

	public void setOrigionMoney(String origionMoney) {
		this.origionMoney = origionMoney;
	}

	public String getSeiko() {
		// Although it is named for labour, this value is formatted as money with Keep2.
		return OtherUtil.formatDoubleKeep2(seiko);
	}

	public void setSeiko(String seiko) {
		this.seiko = seiko;
	}

	public boolean isTitleChoose() {
		return isTitleChoose;
	}

	public void setTitleChoose(boolean isTitleChoose) {
		this.isTitleChoose = isTitleChoose;
	}

	public boolean isNumberChoose() {
		return isNumberChoose;
	}

	public void setNumberChoose(boolean isNumberChoose) {
		this.isNumberChoose = isNumberChoose;
	}

	public boolean isMoneyChoose() {
		return isMoneyChoose;
	}

	public void setMoneyChoose(boolean isMoneyChoose) {
		this.isMoneyChoose = isMoneyChoose;
	}

	public boolean isTradeWeightChoose() {
		return isTradeWeightChoose;
	}

	public void setTradeWeightChoose(boolean isTradeWeightChoose) {
		this.isTradeWeightChoose = isTradeWeightChoose;
	}

	public boolean isGoldChoose() {
		return isGoldChoose;
	}

	public void setGoldChoose(boolean isGoldChoose) {
		this.isGoldChoose = isGoldChoose;
	}

	public boolean isWeightsChoose() {
		return isWeightsChoose;
	}

	public void setWeightsChoose(boolean isWeightsChoose) {
		this.isWeightsChoose = isWeightsChoose;
	}

	public boolean isOrigionMoneyChoose() {
		return isOrigionMoneyChoose;
	}

	public void setOrigionMoneyChoose(boolean isOrigionMoneyChoose) {
		this.isOrigionMoneyChoose = isOrigionMoneyChoose;
	}

	public boolean isSeikoChoose() {
		return isSeikoChoose;
	}

	public void setSeikoChoose(boolean isSeikoChoose) {
		this.isSeikoChoose = isSeikoChoose;
	}
	
}
