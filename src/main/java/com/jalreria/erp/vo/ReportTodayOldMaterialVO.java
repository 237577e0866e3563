/*
 * Holds one line of the day's old-material report: material name, type and title, plus number,
 * weight, trade weight, money and trade money strings, with a selection flag for most values.
 * Setters store raw text, and the value getters format on read: Keep0 for the number, Keep3 for
 * weight and trade, and Keep2 for money and trade money. Buy weight and buy money are computed
 * from these stored fields when read, so their results depend on setWeight/setTrade and
 * setMoney/setTradeMoney having been called. The eight Choose flags start false.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportTodayOldMaterialVO extends BaseVO {
	private String trade;
	private String number;
	private String weight;
	private String tradeMoney;
	private String money;
	private String material_name;
	private String material_type;
	private String title;
	private String buyWeight;
	private String buyMoney;
	private boolean isNumberChoose;
	private boolean isTradeChoose;
	private boolean isMoneyChoose;
	private boolean isTradeMoneyChoose;
	private boolean isWeightChoose;
	private boolean isNameChoose;
	private boolean isBuyWeightChoose;
	private boolean isBuyMoneyChoose;

	public boolean isBuyMoneyChoose() {
		return isBuyMoneyChoose;
	}

	public void setBuyMoneyChoose(boolean isBuyMoneyChoose) {
		this.isBuyMoneyChoose = isBuyMoneyChoose;
	}

	public boolean isBuyWeightChoose() {
		return isBuyWeightChoose;
	}

	public void setBuyWeightChoose(boolean isBuyWeightChoose) {
		this.isBuyWeightChoose = isBuyWeightChoose;
	}

	// Derived from weight minus trade weight; the stored buyWeight is not used
	public String getBuyWeight() {
		// The raw fields are parsed and subtracted first, and only the difference is formatted. If
		// parseDouble gives 10.5 and 2.5, the string "8.0" goes to formatDoubleKeep3. The double +
		// "" concatenation turns the difference into a String before it is formatted.
		return OtherUtil.formatDoubleKeep3(OtherUtil.parseDouble(weight)-OtherUtil.parseDouble(trade)+"");
	}

	/**
	 * A value stored here is overwritten in effect by the computed getter, so it never reaches
	 * callers.
	 */
	public void setBuyWeight(String buyWeight) {
		this.buyWeight = buyWeight;
	}

	// Derived from money minus trade money; the stored buyMoney is not used
	public String getBuyMoney() {
		// This works the same way as getBuyWeight, with Keep2 applied to money minus tradeMoney,
		// so the difference is rounded once rather than each operand.
		return OtherUtil.formatDoubleKeep2(OtherUtil.parseDouble(money)-OtherUtil.parseDouble(tradeMoney)+"");
	}

	public void setBuyMoney(String buyMoney) {
		this.buyMoney = buyMoney;
	}

	public String getWeight() {
		return OtherUtil.formatDoubleKeep3(weight);
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getNumber() {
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

	public String getTrade() {
		// Trade is a weight figure, so it uses Keep3 like getWeight. It is also the value
		// subtracted in getBuyWeight.
		return OtherUtil.formatDoubleKeep3(trade);
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}

	public String getTradeMoney() {
		// Keep2 is applied here as for money. This field is also the value subtracted in
		// getBuyMoney.
		return OtherUtil.formatDoubleKeep2(tradeMoney);
	}

	public void setTradeMoney(String tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	public boolean isWeightChoose() {
		return isWeightChoose;
	}

	public void setWeightChoose(boolean isWeightChoose) {
		this.isWeightChoose = isWeightChoose;
	}

	public boolean isNameChoose() {
		return isNameChoose;
	}

	public void setNameChoose(boolean isNameChoose) {
		this.isNameChoose = isNameChoose;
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

	public boolean isTradeChoose() {
		return isTradeChoose;
	}

	public void setTradeChoose(boolean isTradeChoose) {
		this.isTradeChoose = isTradeChoose;
	}

	public boolean isTradeMoneyChoose() {
		return isTradeMoneyChoose;
	}

	public void setTradeMoneyChoose(boolean isTradeMoneyChoose) {
		this.isTradeMoneyChoose = isTradeMoneyChoose;
	}

	public String getMaterial_type() {
		return material_type;
	}

	public void setMaterial_type(String material_type) {
		this.material_type = material_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
