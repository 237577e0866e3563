/*
 * Represents one item-type row of sales totals (count, money, weight) and stock totals (count,
 * weight), linked to its parent row through parentTypeCode. The only constructor derives the row's
 * depth from the length of its code and starts the row collapsed. Level and the expand flag can
 * then be changed through setters. Changing the code later leaves level as it was.
 */
package com.jalreria.erp.vo;

public class HandOverDetailVO extends BaseVO {
	private String itemTypeCode;
	private String itemTypeName;
	private String parentTypeCode;
	private double saleNum;
	private double saleMoney;
	private double saleWeight;
	private double stockNum;
	private double stockWeight;
	/**
	 * The 0 default is always overwritten by the constructor, the class's only constructor.
	 */
	private int level = 0;
	/**
	 * Expanded state of the row; false right after construction and changed only through
	 * setExpand.
	 */
	private boolean isExpand;

	/**
	 * itemTypeCode must be non-null because its length is read; a null code throws
	 * NullPointerException during construction.
	 */
	public HandOverDetailVO(String itemTypeCode, String itemTypeName, String parentTypeCode, double saleNum,
			double saleMoney, double saleWeight, double stockNum, double stockWeight) {
		this.itemTypeCode = itemTypeCode;
		this.itemTypeName = itemTypeName;
		this.saleNum = saleNum;
		this.saleMoney = saleMoney;
		this.saleWeight = saleWeight;
		this.stockNum = stockNum;
		this.stockWeight = stockWeight;
		this.parentTypeCode = parentTypeCode;
		// Depth is half the code length with integer division: "01" gives 1, "0102" gives 2, an
		// odd length such as "010" rounds down to 1, and "" gives 0. Codes that grow two
		// characters per level map one-to-one onto depths.
		this.level = itemTypeCode.length() / 2;
		this.isExpand = false;
	}

	public String getItemTypeCode() {
		return itemTypeCode;
	}

	/**
	 * Does not recompute level; call setLevel too if the depth must follow the new code.
	 */
	public void setItemTypeCode(String itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	public String getItemTypeName() {
		return itemTypeName;
	}

	public void setItemTypeName(String itemTypeName) {
		this.itemTypeName = itemTypeName;
	}

	public double getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(double saleNum) {
		this.saleNum = saleNum;
	}

	public double getSaleMoney() {
		return saleMoney;
	}

	public void setSaleMoney(double saleMoney) {
		this.saleMoney = saleMoney;
	}

	public double getSaleWeight() {
		return saleWeight;
	}

	public void setSaleWeight(double saleWeight) {
		this.saleWeight = saleWeight;
	}

	public double getStockNum() {
		return stockNum;
	}

	public void setStockNum(double stockNum) {
		this.stockNum = stockNum;
	}

	public double getStockWeight() {
		return stockWeight;
	}

	public void setStockWeight(double stockWeight) {
		this.stockWeight = stockWeight;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getParentTypeCode() {
		return parentTypeCode;
	}

	public void setParentTypeCode(String parentTypeCode) {
		this.parentTypeCode = parentTypeCode;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
}
