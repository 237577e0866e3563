/*
 * Holds one line of a cashier summary bill: barcode, name, weight and unit, certificate and a mode
 * code. It keeps separate amounts and size unit prices for the allocated item (the _c fields) and
 * the bought-back item (the _o fields). Setters store strings unchanged. The weight getter uses
 * OtherUtil.formatDoubleKeep3, and every money or price getter uses OtherUtil.formatDoubleKeep2,
 * while text fields are returned raw. The _c and _o amounts are independent, and nothing here nets
 * one against the other.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 收银汇总单据 以及实体类
 * @ClassName: CashierCollectSummarySalesListVO 
 */
public class CashierCollectSummarySalesListVO extends BaseVO 
{

	private String goods_bar;               //商品条码
	private String mode;					//英文缩写
	private String goods_name;				//商品名字
	private String goods_weights;			//重量
	private String goods_weights_unit;		//重量的单位
	/**
	 * Each allocated-side field has a bought-back twin. A caller filling one side must set the
	 * matching fields of that side, because the getters never fall back to the other.
	 */
	private String goods_money_c;			//配货商品金额
	private String goods_money_o;			//回购商品金额
	private String goods_seiko_price_o;		//手寸单价（回购）
	private String goods_seiko_price_c;		//手寸单价（配货）
	private String goods_certificate;	    //证书
	private String old_labor_money;  //工费 (旧的)
	
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_bar() {
		return goods_bar;
	}
	public void setGoods_bar(String goods_bar) {
		this.goods_bar = goods_bar;
	}
	public String getGoods_weights() {
		return OtherUtil.formatDoubleKeep3(goods_weights);
	}
	public void setGoods_weights(String goods_weights) {
		this.goods_weights = goods_weights;
	}
	public String getGoods_weights_unit() {
		return goods_weights_unit;
	}
	public void setGoods_weights_unit(String goods_weights_unit) {
		this.goods_weights_unit = goods_weights_unit;
	}
	public String getGoods_money_c() {
		return OtherUtil.formatDoubleKeep2(goods_money_c);
	}
	public void setGoods_money_c(String goods_money_c) {
		this.goods_money_c = goods_money_c;
	}
	public String getGoods_money_o() {
		return OtherUtil.formatDoubleKeep2(goods_money_o);
	}
	public void setGoods_money_o(String goods_money_o) {
		this.goods_money_o = goods_money_o;
	}
	public String getGoods_seiko_price_o() {
		return OtherUtil.formatDoubleKeep2(goods_seiko_price_o);
	}
	public void setGoods_seiko_price_o(String goods_seiko_price_o) {
		this.goods_seiko_price_o = goods_seiko_price_o;
	}
	public String getGoods_seiko_price_c() {
		return OtherUtil.formatDoubleKeep2(goods_seiko_price_c);
	}
	public void setGoods_seiko_price_c(String goods_seiko_price_c) {
		this.goods_seiko_price_c = goods_seiko_price_c;
	}
	public String getGoods_certificate() {
		return goods_certificate;
	}
	public void setGoods_certificate(String goods_certificate) {
		this.goods_certificate = goods_certificate;
	}
	public String getOld_labor_money() {
		return OtherUtil.formatDoubleKeep2(old_labor_money);
	}
	public void setOld_labor_money(String old_labor_money) {
		this.old_labor_money = old_labor_money;
	}
}
