/*
 * Describes one goods line in a trade-in selection: the new item's barcode, name, weight, size and
 * price, the configuration it falls under, and the old-material figures it is compared against.
 * Setters store strings unchanged. Weights come back through OtherUtil.formatDoubleKeep3, and the
 * price, money, size, size price, discount and old labor price getters go through
 * OtherUtil.formatDoubleKeep2. Names, modes, labor and huan_old are returned raw. No field is
 * derived from another.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 依次用货配置 实体类
 * @ClassName: BuyBackGoodsChangeNewListVO 
 */
public class BuyBackGoodsChangeNewListVO extends BaseVO {
	
	private String goods_bar; //商品条码
	private String goods_name;//商品名称
	private String type;//类型
	private String weights; //重量
	private String labor;  //工费
	private String seiko; //用货手寸
	private String price; //商品价格
	private String money; //商品金额
	private String huan_type; //配置类型
	private String huan_line; //配置行
	private String huan_old; //旧料金额
	private String seikoPri; //手寸价格
	private String brand_name; //品牌名称
	/**
	 * brand_name, brandName and goods_brand_name are three separate fields with separate
	 * accessors. Setting one leaves the others null, so the caller must fill whichever name its
	 * reader uses.
	 */
	private String brandName; //品牌名称
	private String goods_brand_name; //商品品牌名称
	private String mode;   //旧料配置模式
	private String old_material; //旧料名称
	private String new_material; //新品名称
	private String material_aliases;//材料别名
	private String goods_condition_name; //成色名称
	private String old_labor_price; // 扣工价格 （旧）
	
	private String discount; // 折扣

	public String getOld_material() {
		return old_material;
	}

	public void setOld_material(String old_material) {
		this.old_material = old_material;
	}

	public String getNew_material() {
		return new_material;
	}

	public void setNew_material(String new_material) {
		this.new_material = new_material;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}

	public void setWeights(String weights) {
		this.weights = weights;
	}

	/**
	 * Labor is returned unformatted, unlike the price and money getters below.
	 */
	public String getLabor() {
		return labor;
	}

	public void setLabor(String labor) {
		this.labor = labor;
	}

	/**
	 * The size goes through OtherUtil.formatDoubleKeep2 like the prices, not through the Keep3
	 * helper used for weights.
	 */
	public String getSeiko() {
		return OtherUtil.formatDoubleKeep2(seiko);
	}

	public void setSeiko(String seiko) {
		this.seiko = seiko;
	}

	public String getPrice() {
		return OtherUtil.formatDoubleKeep2(price);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getHuan_type() {
		return huan_type;
	}

	public void setHuan_type(String huan_type) {
		this.huan_type = huan_type;
	}

	public String getHuan_line() {
		return huan_line;
	}

	public void setHuan_line(String huan_line) {
		this.huan_line = huan_line;
	}

	/**
	 * huan_old is returned raw even though it is an amount, unlike getMoney and getPrice.
	 */
	public String getHuan_old() {
		return huan_old;
	}

	public void setHuan_old(String huan_old) {
		this.huan_old = huan_old;
	}

	public String getSeikoPri() {
		return OtherUtil.formatDoubleKeep2(seikoPri);
	}

	public void setSeikoPri(String seikoPri) {
		this.seikoPri = seikoPri;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getGoods_brand_name() {
		return goods_brand_name;
	}

	public void setGoods_brand_name(String goods_brand_name) {
		this.goods_brand_name = goods_brand_name;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getMaterial_aliases() {
		return material_aliases;
	}

	public void setMaterial_aliases(String material_aliases) {
		this.material_aliases = material_aliases;
	}

	public String getGoods_condition_name() {
		return goods_condition_name;
	}

	public void setGoods_condition_name(String goods_condition_name) {
		this.goods_condition_name = goods_condition_name;
	}
	
	public String getDiscount() {
		return OtherUtil.formatDoubleKeep2(discount);
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getOld_name() {
		return old_name;
	}

	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}

	/**
	 * Declared after its accessors. Java allows fields anywhere in the class body, so old_name
	 * behaves like any other field here and starts null.
	 */
	private String old_name;
	
	public String getOld_labor_price() {
		return OtherUtil.formatDoubleKeep2(old_labor_price);
	}

	public void setOld_labor_price(String old_labor_price) {
		this.old_labor_price = old_labor_price;
	}

}
