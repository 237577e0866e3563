/*
 * Holds one replenishment row for a goods item. It carries the goods name, goods_classe and
 * goods_variety alongside classe_name and variety_name, a sales count, stock and two trend values.
 * Every field is a string stored and returned unchanged.
 */
package com.jalreria.erp.vo;

public class ShopReplenishmentVO extends BaseVO{

	private String goods_name;
	private String goods_classe;
	private String goods_variety;
	private String classe_name;
	private String variety_name;
	/**
	 * Unlike ServiceGoodsSumVO.getNumber, this count is not parsed or normalized. Callers parse
	 * sell_number and stock themselves, and a non-numeric value passes through as is.
	 */
	private String sell_number;
	private String stock;
	/**
	 * Trend values are plain strings with no format enforced here.
	 */
	private String stock_trend;
	private String sell_trend;

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_classe() {
		return goods_classe;
	}

	public void setGoods_classe(String goods_classe) {
		this.goods_classe = goods_classe;
	}

	public String getGoods_variety() {
		return goods_variety;
	}

	public void setGoods_variety(String goods_variety) {
		this.goods_variety = goods_variety;
	}

	public String getClasse_name() {
		return classe_name;
	}

	public void setClasse_name(String classe_name) {
		this.classe_name = classe_name;
	}

	public String getVariety_name() {
		return variety_name;
	}

	public void setVariety_name(String variety_name) {
		this.variety_name = variety_name;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getStock_trend() {
		return stock_trend;
	}

	public void setStock_trend(String stock_trend) {
		this.stock_trend = stock_trend;
	}

	public String getSell_trend() {
		return sell_trend;
	}

	public void setSell_trend(String sell_trend) {
		this.sell_trend = sell_trend;
	}

}
