/*
 * Holds one service line of a retail bill as plain strings, filled through setters and read back
 * through getters. Each field stands alone and nothing is computed across fields, so money is
 * never checked against number times price. Only the price and money getters do not return their
 * field directly; they pass the stored text through OtherUtil.formatDoubleKeep2. Every other
 * getter returns its field unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class RetailServiceGoodsVO extends BaseVO implements Serializable {
	private String bill_id;// 单据id	
	private String service_id;// 服务id	
	private String service_code;// 产品编号	
	private String service_ext_price_flag;// 标识	
	private String service_price_flag;// 服务价格标识	
	private String user_id;// 服务师id	
	private String service_quality;// 服务师工号	
	/**
	 * Quantity is kept as text and, unlike price and money, is returned as stored with no
	 * formatting.
	 */
	private String number;// 数量	
	private String price;// 单价	
	private String money;// 金额	
	private String line;// 明细
	private String service_alias_name;// 别名
	private String service_ext_name;// 拓展名
	public String getBill_id() {
		return bill_id;
	}
	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getService_quality() {
		return service_quality;
	}
	public void setService_quality(String service_quality) {
		this.service_quality = service_quality;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	
	/**
	 * Returns what OtherUtil.formatDoubleKeep2 makes of the stored price rather than the field
	 * itself, so a get after a set need not give back the same text; the field keeps the raw value
	 * from setPrice.
	 */
	public String getPrice() {
		return OtherUtil.formatDoubleKeep2(price);	
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	/**
	 * Uses the same read-time helper as getPrice; setMoney stores whatever text it is given.
	 */
	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}
	
	public void setMoney(String money) {
		this.money = money;
	}
	public String getLine() {
		return line;
	}
	public void setLine(String line) {
		this.line = line;
	}
	public String getService_code() {
		return service_code;
	}
	public void setService_code(String service_code) {
		this.service_code = service_code;
	}
	public String getService_alias_name() {
		return service_alias_name;
	}
	public void setService_alias_name(String service_alias_name) {
		this.service_alias_name = service_alias_name;
	}
	public String getService_ext_name() {
		return service_ext_name;
	}
	public void setService_ext_name(String service_ext_name) {
		this.service_ext_name = service_ext_name;
	}
	public String getService_price_flag() {
		return service_price_flag;
	}
	public void setService_price_flag(String service_price_flag) {
		this.service_price_flag = service_price_flag;
	}
	public String getService_ext_price_flag() {
		return service_ext_price_flag;
	}
	public void setService_ext_price_flag(String service_ext_price_flag) {
		this.service_ext_price_flag = service_ext_price_flag;
	}

}
