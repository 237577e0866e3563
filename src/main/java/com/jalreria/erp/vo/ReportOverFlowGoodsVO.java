/*
 * Holds one goods line of an overflow bill as plain strings: identity, count, overall and
 * main-stone weights each with its own unit, entry time, certificate, price offer and cost.
 */
package com.jalreria.erp.vo;

public class ReportOverFlowGoodsVO extends BaseVO{
	private String goods_user;
	/**
	 * 商品编号
	 */
	private String goods_id;
	/**
	 * 数量
	 */
	private String goods_number;
	/**
	 * 重量
	 */
	private String goods_weights;
	/**
	 * 重量单位
	 */
	private String goods_weights_unit;
	/**
	 * 录入时间
	 */
	private String goods_time;
	/**
	 * 备注
	 */
	private String goods_memo;
	/**
	 * 模式编号
	 */
	private String goods_mode;
	
	/**
	 * 名称
	 */
	private String goods_name;
	/**
	 * 条码
	 */
	private String goods_bar;

	/**
	 * 主石重量
	 */
	private String goods_weight;
	/**
	 * 主石重量单位
	 */
	private String goods_weight_unit;
	/**
	 * 证书编号
	 */
	private String goods_certificate;	
	/**
	 * 单价
	 */
	private String priceValueOffer;
	/**
	 * 成本
	 */
	private String goods_cost;
	
	/**
	 * All accessors copy the field as is; unlike the formatting getters of the material report,
	 * nothing is rounded here, so numeric strings come back exactly as they were set.
	 */
	public String getGoods_user() {
		return goods_user;
	}
	public void setGoods_user(String goods_user) {
		this.goods_user = goods_user;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	/**
	 * The count is stored as a string with no numeric check, so empty or non-numeric input reaches
	 * whoever reads it.
	 */
	public String getGoods_number() {
		return goods_number;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	/**
	 * goods_weights and goods_weight are separate values, each paired with its own unit field, so
	 * any conversion or comparison must use the matching unit, not the other pair's.
	 */
	public String getGoods_weights() {
		return goods_weights;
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
	public String getGoods_time() {
		return goods_time;
	}
	public void setGoods_time(String goods_time) {
		this.goods_time = goods_time;
	}
	public String getGoods_memo() {
		return goods_memo;
	}
	public void setGoods_memo(String goods_memo) {
		this.goods_memo = goods_memo;
	}
	public String getGoods_mode() {
		return goods_mode;
	}
	public void setGoods_mode(String goods_mode) {
		this.goods_mode = goods_mode;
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
	public String getGoods_weight() {
		return goods_weight;
	}
	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
	}
	public String getGoods_weight_unit() {
		return goods_weight_unit;
	}
	public void setGoods_weight_unit(String goods_weight_unit) {
		this.goods_weight_unit = goods_weight_unit;
	}
	public String getGoods_certificate() {
		return goods_certificate;
	}
	public void setGoods_certificate(String goods_certificate) {
		this.goods_certificate = goods_certificate;
	}
	/**
	 * This field lacks the goods_ prefix, so its bean property name is priceValueOffer; any
	 * mapping keyed on property names must use that spelling.
	 */
	public String getPriceValueOffer() {
		return priceValueOffer;
	}
	public void setPriceValueOffer(String priceValueOffer) {
		this.priceValueOffer = priceValueOffer;
	}
	public String getGoods_cost() {
		return goods_cost;
	}
	public void setGoods_cost(String goods_cost) {
		this.goods_cost = goods_cost;
	}
	
}
