/*
 * Holds the fields needed to display one goods item: identity codes, an image flag and image
 * paths, certificate number, gold and stone weights with their units, the deal price and the
 * business type. Weights and price are stored as raw strings and reformatted each time their
 * getters run. Every other getter returns the stored value unchanged. Units are kept apart from
 * the weights, so display code must join each weight with its unit.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 三表展示所需字段
 */

public class HomeGoodsVO extends BaseVO implements Serializable{
	/**
	 * A fixed serialization id keeps instances written by one build readable by another as long as
	 * field types stay compatible; change it only when older serialized forms must be rejected.
	 */
	private static final long serialVersionUID = -852376915672609772L;
	private String goods_id;   //商品id
    private String goods_code;         //商品编号
    private String goods_name;  //商品名称
    private String goods_bar;    //国际码
    /**
     * A text flag, not a boolean: compare against the strings "0" and "1"; null means the flag was
     * never set.
     */
    private String has_img;        //是否有图片图片    0-无 、1-有
    /**
     * photo and style_photo are independent references; nothing here picks one over the other or
     * checks has_img against them.
     */
    private String photo;             //产品图
    private String style_photo;       //款式图
    private String goods_certificate;       				//主证书号码
    private String goods_gold_NW; 							//金重
    private String goods_stone_NW; 							//石重
    private String goods_priceValueOffer;  				    //成交价
    /**
     * Kept separate from goods_stone_NW; getGoods_stone_NW returns only the number, without the
     * unit.
     */
    private String goods_stone_weight_unit;  				//石重单位
    private String goods_gold_weight_unit;  				//金重单位
    private String goods_type;  							//业务类型
	
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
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
	public String getGoods_code() {
		return goods_code;
	}
	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}
	public String getHas_img() {
		return has_img;
	}
	public void setHas_img(String has_img) {
		this.has_img = has_img;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getStyle_photo() {
		return style_photo;
	}
	public void setStyle_photo(String style_photo) {
		this.style_photo = style_photo;
	}
	public String getGoods_certificate() {
		return goods_certificate;
	}
	public void setGoods_certificate(String goods_certificate) {
		this.goods_certificate = goods_certificate;
	}
	/**
	 * Formats through OtherUtil.formatDoubleKeep3 on read while the raw gold weight stays in the
	 * field, so a set followed by a get need not return the same text.
	 */
	public String getGoods_gold_NW() {
		return OtherUtil.formatDoubleKeep3(goods_gold_NW);
	}
	public void setGoods_gold_NW(String goods_gold_NW) {
		this.goods_gold_NW = goods_gold_NW;
	}
	/**
	 * Same formatting helper as the gold weight, so both weights come back in one consistent form.
	 */
	public String getGoods_stone_NW() {
		return OtherUtil.formatDoubleKeep3(goods_stone_NW);
	}
	public void setGoods_stone_NW(String goods_stone_NW) {
		this.goods_stone_NW = goods_stone_NW;
	}
	/**
	 * The deal price goes through formatDoubleKeep2, a different helper from the weights, so price
	 * and weights may come back formatted differently.
	 */
	public String getGoods_priceValueOffer() {
		return OtherUtil.formatDoubleKeep2(goods_priceValueOffer);
	}
	public void setGoods_priceValueOffer(String goods_priceValueOffer) {
		this.goods_priceValueOffer = goods_priceValueOffer;
	}
	public String getGoods_stone_weight_unit() {
		return goods_stone_weight_unit;
	}
	public void setGoods_stone_weight_unit(String goods_stone_weight_unit) {
		this.goods_stone_weight_unit = goods_stone_weight_unit;
	}
	public String getGoods_gold_weight_unit() {
		return goods_gold_weight_unit;
	}
	public void setGoods_gold_weight_unit(String goods_gold_weight_unit) {
		this.goods_gold_weight_unit = goods_gold_weight_unit;
	}
	public String getGoods_type() {
		return goods_type;
	}
	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}
}
