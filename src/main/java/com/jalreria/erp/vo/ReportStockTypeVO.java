/*
 * Holds one category line of the stock report: a title plus number, weight, cost and sell strings,
 * each with a boolean selection flag. Setters store raw text. The number, cost and sell getters
 * format through OtherUtil.formatDoubleKeep0 and the weight getter through Keep3. All five flags
 * start false.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportStockTypeVO extends BaseVO{
	
	private String number;
	
	private String weight;
	
	private String title;
	
	private String cost;//历史成本
	
	/**
	 * These flag accessors come before the fields they read, which Java allows because field
	 * declarations inside a class need not come first.
	 */
	public boolean isNumberChoose() {
		return isNumberChoose;
	}

	public void setNumberChoose(boolean isNumberChoose) {
		this.isNumberChoose = isNumberChoose;
	}

	public boolean isWeightChoose() {
		return isWeightChoose;
	}

	public void setWeightChoose(boolean isWeightChoose) {
		this.isWeightChoose = isWeightChoose;
	}

	public boolean isCostChoose() {
		return isCostChoose;
	}

	public void setCostChoose(boolean isCostChoose) {
		this.isCostChoose = isCostChoose;
	}

	private String sell;//期末库存成本
	
	/**
	 * Each Choose flag is paired with one value field. It is only stored and read here, and
	 * nothing in this class acts on it.
	 */
	private boolean isNumberChoose;
	
	private boolean isWeightChoose;
	
	private boolean isCostChoose;
	
	private boolean isSellChoose;
	
	private boolean isTitleChoose;

	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getWeight() {
		return OtherUtil.formatDoubleKeep3(weight);
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCost() {
		// Money values here go through Keep0, whereas the other report objects format money with
		// Keep2.
		return OtherUtil.formatDoubleKeep0(cost);
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getSell() {
		// Also uses Keep0, the same as cost.
		return OtherUtil.formatDoubleKeep0(sell);
	}

	public void setSell(String sell) {
		this.sell = sell;
	}

	public boolean isSellChoose() {
		return isSellChoose;
	}

	public void setSellChoose(boolean isSellChoose) {
		this.isSellChoose = isSellChoose;
	}

	public boolean isTitleChoose() {
		return isTitleChoose;
	}

	public void setTitleChoose(boolean isTitleChoose) {
		this.isTitleChoose = isTitleChoose;
	}
	
}
