/*
 * Holds the data of one piece change as plain strings: name, code and price pairs prefixed o and
 * n, a discount and money, goods fields, and a set of old_ fields. No getter formats anything, so
 * every value comes back exactly as set.
 */
package com.jalreria.erp.vo;

public class PieceChangeVO extends BaseVO {
	
	/**
	 * The inline notes mark the o and n pairs as goods name and goods code; nothing links an o
	 * value to its n partner.
	 */
	private String oName,oCode,nName,nCode;//货品名称,货品代码
	/**
	 * Prices, discount and money stay strings, and no arithmetic happens here; any discount or
	 * money calculation is left to the caller.
	 */
	private String oPrice,nPrice,discount,money;//货品价格,折扣,金额
	private String goods_bar,goods_name,mode,price,unit;
	/**
	 * These old_ fields share names with PayMaterialMainDetailVO, but here old_original_money and
	 * old_original_smoney are returned raw rather than through formatDoubleKeep2.
	 */
	private String old_name,old_original_smoney,old_original_money,type,old_code,old_certificate;

	public String getoName() {
		return oName;
	}
	public void setoName(String oName) {
		this.oName = oName;
	}
	public String getoCode() {
		return oCode;
	}
	public void setoCode(String oCode) {
		this.oCode = oCode;
	}
	public String getnName() {
		return nName;
	}
	public void setnName(String nName) {
		this.nName = nName;
	}
	public String getnCode() {
		return nCode;
	}
	public void setnCode(String nCode) {
		this.nCode = nCode;
	}
	public String getoPrice() {
		return oPrice;
	}
	public void setoPrice(String oPrice) {
		this.oPrice = oPrice;
	}
	public String getnPrice() {
		return nPrice;
	}
	public void setnPrice(String nPrice) {
		this.nPrice = nPrice;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getGoods_bar() {
		return goods_bar;
	}
	public void setGoods_bar(String goods_bar) {
		this.goods_bar = goods_bar;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getPrice() {
		// price is a separate field from oPrice and nPrice; setting one does not affect the
		// others.
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getOld_name() {
		return old_name;
	}
	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}
	public String getOld_original_smoney() {
		return old_original_smoney;
	}
	public void setOld_original_smoney(String old_original_smoney) {
		this.old_original_smoney = old_original_smoney;
	}
	public String getOld_original_money() {
		return old_original_money;
	}
	public void setOld_original_money(String old_original_money) {
		this.old_original_money = old_original_money;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOld_code() {
		return old_code;
	}
	public void setOld_code(String old_code) {
		this.old_code = old_code;
	}
	public String getOld_certificate() {
		return old_certificate;
	}
	public void setOld_certificate(String old_certificate) {
		this.old_certificate = old_certificate;
	}
	
}
