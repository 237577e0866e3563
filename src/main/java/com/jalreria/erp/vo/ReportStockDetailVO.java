package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 盘点报表，按照单据详细查看的VO
 *
 */
public class ReportStockDetailVO extends BaseVO implements Serializable {
	/*
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 4532201833439664108L;
	
	/*
	 * 商品条码
	 */
	private String goods_bar;
	/*
	 * 商品名称
	 */
	private String goods_name;
	/*
	 * 证书号
	 */
	private String goods_certificate;
	/*
	 * 主石重量
	 */
	private String goods_weight;
	/*
	 * 主石重量单位
	 */
	private String goods_weight_unit;
	/*
	 * 金托重量
	 */
	private String goods_gold_weight;
	/*
	 * 金托重量单位
	 */
	private String goods_gold_weight_unit;
	/*
	 * 副石重量
	 */
	private String goods_stone_weight;
	/*
	 * 副石重量单位
	 */
	private String goods_stone_weight_unit;
	/*
	 * 吊牌价格
	 */
	private String goods_seiko_price;
	/*
	 * 数量
	 */
	private String number;
	/*
	 * 商品成本，材料的商品成本
	 */
	private String goods_cost;
	/*
	 * 业绩价格
	 */
	private String sell_money;
	/*
	 * 金额
	 */
	private String money;
	/**
	 * 重量，成交单据的重量
	 */
	private String weight;
	/**
	 * 商品规格
	 */
	private String goods_specification;
	/**
	 * V石数量
	 */
	private String goods_vstone_number;
	/**
	 * V石重量
	 */
	private String goods_vstone_weight;
	/**
	 * V石重量单位
	 */
	private String goods_vstone_weight_unit;
	/**
	 * 金价
	 */
	private String goods_gold_price;
	/**
	 * 工费
	 */
	private String goods_gold_labor;
	

	/**
	 * 售价
	 */
	private String priceTagName;
	
	/**
	 * 商品寓意
	 */
	private String goods_meaning;
	
	/**
	 * 副石价格
	 */
	private String goods_stone_price;

	/**
	 * stone_physical_color
	 */
	private String stone_physical_color;

	/**
	 * 工艺款号
	 */
	private String goods_crafts_style;	
	
	/**
	 * 商品款号
	 */
	private String goods_crafts_styleNumber;	

	/**
	 * 商品净度
	 */
	private String stone_physical_clarity;	
	
	

	/**
	 * 组合或多件商品编码
	 */
	private String goods_id;
	
	/**
	 * 包含商品件数
	 */
	private String goods_number;
	
	/**
	 * 组合或多件商品重量
	 */
	private String goods_weights;
	
	/**
	 * 计价优惠
	 */
	private String goods_priceValueOffer;
	
	/**
	 * @return the goods_bar
	 */
	public String getGoods_bar() {
		// Row of the stock-count report, viewed bill by bill.
		return goods_bar;
	}



	/**
	 * @param goods_bar the goods_bar to set
	 */
	public void setGoods_bar(String goods_bar) {
		this.goods_bar = goods_bar;
	}



	/**
	 * @return the goods_name
	 */
	public String getGoods_name() {
		return goods_name;
	}



	/**
	 * @param goods_name the goods_name to set
	 */
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}



	/**
	 * @return the goods_certificate
	 */
	public String getGoods_certificate() {
		return goods_certificate;
	}



	/**
	 * @param goods_certificate the goods_certificate to set
	 */
	public void setGoods_certificate(String goods_certificate) {
		this.goods_certificate = goods_certificate;
	}



	/**
	 * @return the goods_weight
	 */
	public String getGoods_weight() {
		return goods_weight;
	}



	/**
	 * @param goods_weight the goods_weight to set
	 */
	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
	}



	/**
	 * @return the goods_weight_unit
	 */
	public String getGoods_weight_unit() {
		return goods_weight_unit;
	}



	/**
	 * @param goods_weight_unit the goods_weight_unit to set
	 */
	public void setGoods_weight_unit(String goods_weight_unit) {
		this.goods_weight_unit = goods_weight_unit;
	}



	/**
	 * @return the goods_gold_weight
	 */
	public String getGoods_gold_weight() {
		return goods_gold_weight;
	}



	/**
	 * @param goods_gold_weight the goods_gold_weight to set
	 */
	public void setGoods_gold_weight(String goods_gold_weight) {
		this.goods_gold_weight = goods_gold_weight;
	}



	/**
	 * @return the goods_gold_weight_unit
	 */
	public String getGoods_gold_weight_unit() {
		return goods_gold_weight_unit;
	}



	/**
	 * @param goods_gold_weight_unit the goods_gold_weight_unit to set
	 */
	public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
		this.goods_gold_weight_unit = goods_gold_weight_unit;
	}



	/**
	 * @return the goods_stone_weight
	 */
	public String getGoods_stone_weight() {
		return goods_stone_weight;
	}



	/**
	 * @param goods_stone_weight the goods_stone_weight to set
	 */
	public void setGoods_stone_weight(String goods_stone_weight) {
		this.goods_stone_weight = goods_stone_weight;
	}



	/**
	 * @return the goods_stone_weight_unit
	 */
	public String getGoods_stone_weight_unit() {
		return goods_stone_weight_unit;
	}



	/**
	 * @param goods_stone_weight_unit the goods_stone_weight_unit to set
	 */
	public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
		this.goods_stone_weight_unit = goods_stone_weight_unit;
	}



	/**
	 * @return the goods_seiko_price
	 */
	public String getGoods_seiko_price() {
		return goods_seiko_price;
	}



	/**
	 * @param goods_seiko_price the goods_seiko_price to set
	 */
	public void setGoods_seiko_price(String goods_seiko_price) {
		this.goods_seiko_price = goods_seiko_price;
	}



	/**
	 * @return the number
	 */
	public String getNumber() {
		// Of all the fields, only number is formatted on read, to 0 decimals; the stored text
		// stays raw and the other figures pass through as stored.
		return OtherUtil.formatDoubleKeep0(number);
	}



	/**
	 * @param number the number to set
	 */
	public void setNumber(String number) {
		// Stored raw; any rounding happens only when getNumber is read.
		this.number = number;
	}



	/**
	 * @return the goods_specification
	 */
	public String getGoods_specification() {
		return goods_specification;
	}



	/**
	 * @param goods_specification the goods_specification to set
	 */
	public void setGoods_specification(String goods_specification) {
		this.goods_specification = goods_specification;
	}



	/**
	 * @return the goods_vstone_number
	 */
	public String getGoods_vstone_number() {
		return goods_vstone_number;
	}



	/**
	 * @param goods_vstone_number the goods_vstone_number to set
	 */
	public void setGoods_vstone_number(String goods_vstone_number) {
		this.goods_vstone_number = goods_vstone_number;
	}



	/**
	 * @return the goods_vstone_weight
	 */
	public String getGoods_vstone_weight() {
		return goods_vstone_weight;
	}



	/**
	 * @param goods_vstone_weight the goods_vstone_weight to set
	 */
	public void setGoods_vstone_weight(String goods_vstone_weight) {
		this.goods_vstone_weight = goods_vstone_weight;
	}



	/**
	 * @return the goods_vstone_weight_unit
	 */
	public String getGoods_vstone_weight_unit() {
		return goods_vstone_weight_unit;
	}



	/**
	 * @param goods_vstone_weight_unit the goods_vstone_weight_unit to set
	 */
	public void setGoods_vstone_weight_unit(String goods_vstone_weight_unit) {
		this.goods_vstone_weight_unit = goods_vstone_weight_unit;
	}



	/**
	 * @return the goods_gold_price
	 */
	public String getGoods_gold_price() {
		return goods_gold_price;
	}



	/**
	 * @param goods_gold_price the goods_gold_price to set
	 */
	public void setGoods_gold_price(String goods_gold_price) {
		this.goods_gold_price = goods_gold_price;
	}



	/**
	 * @return the goods_gold_labor
	 */
	public String getGoods_gold_labor() {
		return goods_gold_labor;
	}



	/**
	 * @param goods_gold_labor the goods_gold_labor to set
	 */
	public void setGoods_gold_labor(String goods_gold_labor) {
		this.goods_gold_labor = goods_gold_labor;
	}



	/**
	 * @return the weight
	 */
	public String getWeight() {
		// weight is the weight from the deal bill, separate from the goods_ weights of the item.
		return weight;
	}



	/**
	 * @param weight the weight to set
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}


	/**
	 * @return the goods_cost
	 */
	public String getGoods_cost() {
		// For material goods this holds the material cost.
		return goods_cost;
	}



	/**
	 * @param goods_cost the goods_cost to set
	 */
	public void setGoods_cost(String goods_cost) {
		this.goods_cost = goods_cost;
	}



	/**
	 * @return the sell_money
	 */
	public String getSell_money() {
		// sell_money is the performance price; money is the amount, a separate value.
		return sell_money;
	}



	/**
	 * @param sell_money the sell_money to set
	 */
	public void setSell_money(String sell_money) {
		this.sell_money = sell_money;
	}



	/**
	 * @return the money
	 */
	public String getMoney() {
		return money;
	}



	/**
	 * @param money the money to set
	 */
	public void setMoney(String money) {
		this.money = money;
	}



	/**
	 * @return the priceTagName
	 */
	public String getPriceTagName() {
		// priceTagName holds the sale price, despite its name.
		return priceTagName;
	}



	/**
	 * @param priceTagName the priceTagName to set
	 */
	public void setPriceTagName(String priceTagName) {
		this.priceTagName = priceTagName;
	}



	/**
	 * @return the goods_meaning
	 */
	public String getGoods_meaning() {
		return goods_meaning;
	}



	/**
	 * @param goods_meaning the goods_meaning to set
	 */
	public void setGoods_meaning(String goods_meaning) {
		this.goods_meaning = goods_meaning;
	}



	/**
	 * @return the goods_stone_price
	 */
	public String getGoods_stone_price() {
		return goods_stone_price;
	}



	/**
	 * @param goods_stone_price the goods_stone_price to set
	 */
	public void setGoods_stone_price(String goods_stone_price) {
		this.goods_stone_price = goods_stone_price;
	}



	/**
	 * @return the stone_physical_color
	 */
	public String getStone_physical_color() {
		return stone_physical_color;
	}



	/**
	 * @param stone_physical_color the stone_physical_color to set
	 */
	public void setStone_physical_color(String stone_physical_color) {
		this.stone_physical_color = stone_physical_color;
	}



	/**
	 * @return the goods_crafts_style
	 */
	public String getGoods_crafts_style() {
		return goods_crafts_style;
	}



	/**
	 * @param goods_crafts_style the goods_crafts_style to set
	 */
	public void setGoods_crafts_style(String goods_crafts_style) {
		this.goods_crafts_style = goods_crafts_style;
	}



	/**
	 * @return the goods_crafts_styleNumber
	 */
	public String getGoods_crafts_styleNumber() {
		return goods_crafts_styleNumber;
	}



	/**
	 * @param goods_crafts_styleNumber the goods_crafts_styleNumber to set
	 */
	public void setGoods_crafts_styleNumber(String goods_crafts_styleNumber) {
		this.goods_crafts_styleNumber = goods_crafts_styleNumber;
	}



	/**
	 * @return the stone_physical_clarity
	 */
	public String getStone_physical_clarity() {
		return stone_physical_clarity;
	}



	/**
	 * @param stone_physical_clarity the stone_physical_clarity to set
	 */
	public void setStone_physical_clarity(String stone_physical_clarity) {
		this.stone_physical_clarity = stone_physical_clarity;
	}



	/**
	 * @return the goods_id
	 */
	public String getGoods_id() {
		// goods_id, goods_number and goods_weights describe combination or multi-piece goods:
		// code, piece count and total weight.
		return goods_id;
	}



	/**
	 * @param goods_id the goods_id to set
	 */
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}



	/**
	 * @return the goods_number
	 */
	public String getGoods_number() {
		return goods_number;
	}



	/**
	 * @param goods_number the goods_number to set
	 */
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}



	/**
	 * @return the goods_weights
	 */
	public String getGoods_weights() {
		// Plural goods_weights is the combined weight; goods_weight is the main stone.
		return goods_weights;
	}



	/**
	 * @param goods_weights the goods_weights to set
	 */
	public void setGoods_weights(String goods_weights) {
		this.goods_weights = goods_weights;
	}



	/**
	 * @return the goods_priceValueOffer
	 */
	public String getGoods_priceValueOffer() {
		// Pricing discount, passed through as text.
		return goods_priceValueOffer;
	}



	/**
	 * @param goods_priceValueOffer the goods_priceValueOffer to set
	 */
	public void setGoods_priceValueOffer(String goods_priceValueOffer) {
		this.goods_priceValueOffer = goods_priceValueOffer;
	}
	


	
	
}
