/*
 * Holds one row of the old-material stock report: a title, mode/type/subType labels, an id,
 * weight, number and money strings, an int countType, an expand flag and a certificate. The
 * constructors fill only the title plus either a weight or a number-and-money pair, and the
 * setters add the rest. Unlike the other report objects here, every getter returns its string
 * exactly as stored, with no number formatting.
 */
package com.jalreria.erp.vo;

public class ReportStockOldMaterialVO extends BaseVO{
	
	/**
	 * Six int codes, 0 through 5: a title, a plain and a sub code for weight, then the same three
	 * for number.
	 */
	public static final int TYPE_WEIGHT_TITLE = 0;
	public static final int TYPE_NUMBER_TITLE = 1;
	public static final int TYPE_WEIGHT = 2;
	public static final int TYPE_WEIGHT_SUB = 3;
	public static final int TYPE_NUMBER= 4;
	public static final int TYPE_NUMBER_SUB = 5;
	
	private String mTitle;
	private String mode;
	private String type;
	private String subType;
	private String mId;
	private String weight;
	private String number;
	private String money;//待处理的商品的总成本
	private int countType;

	/**
	 * Starts false, so a new row is collapsed until setExpand(true) is called.
	 */
	private boolean isExpand;
	private String certificate;

	public ReportStockOldMaterialVO(){}
	
	/**
	 * A title-only row; every other field stays null, or false or 0 for the primitives.
	 */
	public ReportStockOldMaterialVO(String title){
		mTitle = title;
	}
	
	/**
	 * A weight row: number and money stay null.
	 */
	public ReportStockOldMaterialVO(String title,String weight){
		mTitle = title;
		this.weight = weight;
	}
	
	/**
	 * A number row: weight stays null.
	 */
	public ReportStockOldMaterialVO(String title,String number,String money){
		mTitle = title;
		this.number = number;
		this.money = money;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public int getCountType() {
		return countType;
	}

	public void setCountType(int countType) {
		this.countType = countType;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	
}
