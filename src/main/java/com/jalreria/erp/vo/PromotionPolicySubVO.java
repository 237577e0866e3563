/*
 * Carries one record as a flat set of string fields: identifiers and display names, plus parameter
 * groups prefixed sp_type_0 to sp_type_4, many with numbered 1 and 2 variants beside a base field.
 * Each setter stores its text exactly as given. Getters for the numeric-looking fields pass the
 * stored text through OtherUtil.formatDoubleKeep2, formatDoubleKeep3 or formatDoubleKeep0 on every
 * read, so what a caller gets back can differ from what was set. getCopy builds a second instance
 * by reading the private fields directly, so the copy holds the raw stored text, not the formatted
 * getter output.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class PromotionPolicySubVO extends BaseVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form compatible across recompiles; changing it
	 * makes streams written with the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8504129885399336014L;

	/**
	 * getCopy assigns every field declared in this class except this one, so a copy starts with
	 * cont_id null and needs its own id set.
	 */
	private String cont_id;// 活动条款ID
	private String context;// 活动条款内容
	private String sp_mode;// 商品编号
	private String sp_sub_type;// 展示属性
	private String sp_classes;// 商品类别ID
	private String sp_brands;// 商品品牌ID
	private String sp_tags;// 商品标签ID
	private String sp_tags_name;// 商品标签名
	private String sp_type;// 促销条件
	private String sp_type_0;// 赠品
	/**
	 * This field and its numbered 1 and 2 variants are read back through formatDoubleKeep2;
	 * reading never writes the formatted text back into the field.
	 */
	private String sp_type_0_limit;
	private String sp_type_0_limit1;// 赠品
	private String sp_type_0_limit2;// 赠品
	private String sp_type_0_price;// 赠品
	/**
	 * The radix fields, including the numbered variants, also go through formatDoubleKeep2 on
	 * read.
	 */
	private String sp_type_0_radix;
	private String sp_type_0_radix1;
	private String sp_type_0_radix2;
	/**
	 * Returned as stored, unlike the other sp_type_0 fields shown here, which are all formatted on
	 * read.
	 */
	private String sp_type_0_unit;
	private String sp_type_1_disct;// 折扣
	private String sp_type_1_disct1;// 折扣
	private String sp_type_1_disct2;// 折扣
	private String sp_type_1_limit;// 金额限制
	private String sp_type_1_limit1;// 金额限制
	private String sp_type_1_limit2;// 金额限制
	private String sp_type_1_other;// 其它折扣
	/**
	 * The piece and weight getters use formatDoubleKeep3, while the other sp_type_1 getters use
	 * formatDoubleKeep2.
	 */
	private String sp_type_1_piece;// 件数
	private String sp_type_1_price;
	private String sp_type_1_weight;// 重量
	private String sp_type_2_disct;// 等级折扣
	private String sp_type_2_disct1;// 等级折扣
	private String sp_type_2_disct2;// 等级折扣
	private String sp_type_2_limit;// 公价上限
	private String sp_type_2_limit1;// 公价上限
	private String sp_type_2_limit2;// 公价上限
	/**
	 * The only field read through formatDoubleKeep0; the other disct fields use formatDoubleKeep2.
	 */
	private String sp_type_3_disct;// 折扣
	/**
	 * The sp_type_3 limits and weights are read through formatDoubleKeep3, while the sp_type_1,
	 * sp_type_2 and sp_type_4 limits use formatDoubleKeep2.
	 */
	private String sp_type_3_limit;// 金额上限
	private String sp_type_3_limit1;// 金额上限
	private String sp_type_3_limit2;// 金额上限
	private String sp_type_3_weight;// 加价重量
	private String sp_type_3_weight1;// 加价重量
	private String sp_type_3_weight2;// 加价重量
	private String sp_type_4_disct;// 折扣
	/**
	 * Returned as stored, with no formatting.
	 */
	private String sp_type_4_lName;
	private String sp_type_4_limit;// 公价上限
	private String sp_type_4_limit1;// 公价上限
	private String sp_type_4_limit2;// 公价上限
	/**
	 * Metal ids and metal names here and in the numbered variants are returned unformatted; only
	 * the sp_type_4 weights use formatDoubleKeep3.
	 */
	private String sp_type_4_metal;// 金属ID
	private String sp_type_4_metal1;// 金属ID
	private String sp_type_4_metal2;// 金属ID
	private String sp_type_4_metal_name;// 旧料金属名称
	private String sp_type_4_metal_name1;// 旧料金属名称
	private String sp_type_4_metal_name2;// 旧料金属名称
	private String sp_type_4_weight;// 旧料重量
	private String sp_type_4_weight1;// 旧料重量
	private String sp_type_4_weight2;// 旧料重量
	private String sp_line;// 商品系列
	private String sp_classes_name;// 商品类别名称
	private String sp_brands_name;// 商品品牌名称
	private String sp_varieties;// 适用范围
	private String sp_varieties_name;// 适用范围
	private String sp_condition;// 使用范围
	private String sp_condition_name;// 使用范围

	public String getCont_id() {
		return cont_id;
	}

	public void setCont_id(String cont_id) {
		this.cont_id = cont_id;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getSp_mode() {
		return sp_mode;
	}

	public void setSp_mode(String sp_mode) {
		this.sp_mode = sp_mode;
	}

	public String getSp_sub_type() {
		return sp_sub_type;
	}

	public void setSp_sub_type(String sp_sub_type) {
		this.sp_sub_type = sp_sub_type;
	}

	public String getSp_classes() {
		return sp_classes;
	}

	public void setSp_classes(String sp_classes) {
		this.sp_classes = sp_classes;
	}

	public String getSp_brands() {
		return sp_brands;
	}

	public void setSp_brands(String sp_brands) {
		this.sp_brands = sp_brands;
	}

	public String getSp_tags() {
		return sp_tags;
	}

	public void setSp_tags(String sp_tags) {
		this.sp_tags = sp_tags;
	}

	public String getSp_tags_name() {
		return sp_tags_name;
	}

	public void setSp_tags_name(String sp_tags_name) {
		this.sp_tags_name = sp_tags_name;
	}

	public String getSp_type() {
		return sp_type;
	}

	public void setSp_type(String sp_type) {
		this.sp_type = sp_type;
	}

	/**
	 * Formatting happens on each read, not at set time, so the field keeps its original text;
	 * passing this result back into setSp_type_0 replaces the stored text with the formatted form.
	 */
	public String getSp_type_0() {
		return OtherUtil.formatDoubleKeep2(sp_type_0);
	}

	/**
	 * No parsing or checking is done here, so any string, including null or non-numeric text, is
	 * stored as is, and what happens to it is left to the formatter when the getter runs.
	 */
	public void setSp_type_0(String sp_type_0) {
		this.sp_type_0 = sp_type_0;
	}

	public String getSp_type_1_limit() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_limit);
	}

	public void setSp_type_1_limit(String sp_type_1_limit) {
		this.sp_type_1_limit = sp_type_1_limit;
	}

	public String getSp_type_1_disct() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_disct);
	}

	public void setSp_type_1_disct(String sp_type_1_disct) {
		this.sp_type_1_disct = sp_type_1_disct;
	}

	public String getSp_condition() {
		return sp_condition;
	}

	public void setSp_condition(String sp_condition) {
		this.sp_condition = sp_condition;
	}

	public String getSp_type_0_price() {
		return OtherUtil.formatDoubleKeep2(sp_type_0_price);
	}

	public void setSp_type_0_price(String sp_type_0_price) {
		this.sp_type_0_price = sp_type_0_price;
	}

	public String getSp_type_0_unit() {
		return sp_type_0_unit;
	}

	public void setSp_type_0_unit(String sp_type_0_unit) {
		this.sp_type_0_unit = sp_type_0_unit;
	}

	/**
	 * Uses formatDoubleKeep3 rather than formatDoubleKeep2, matching the other weight getters.
	 */
	public String getSp_type_1_weight() {
		return OtherUtil.formatDoubleKeep3(sp_type_1_weight);
	}

	public void setSp_type_1_weight(String sp_type_1_weight) {
		this.sp_type_1_weight = sp_type_1_weight;
	}

	public String getSp_type_1_price() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_price);
	}

	public void setSp_type_1_price(String sp_type_1_price) {
		this.sp_type_1_price = sp_type_1_price;
	}

	public String getSp_type_1_other() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_other);
	}

	public void setSp_type_1_other(String sp_type_1_other) {
		this.sp_type_1_other = sp_type_1_other;
	}

	public String getSp_type_0_limit() {
		return OtherUtil.formatDoubleKeep2(sp_type_0_limit);
	}

	public void setSp_type_0_limit(String sp_type_0_limit) {
		this.sp_type_0_limit = sp_type_0_limit;
	}

	public String getSp_type_0_radix() {
		return OtherUtil.formatDoubleKeep2(sp_type_0_radix);
	}

	public void setSp_type_0_radix(String sp_type_0_radix) {
		this.sp_type_0_radix = sp_type_0_radix;
	}

	public String getSp_line() {
		return sp_line;
	}

	public void setSp_line(String sp_line) {
		this.sp_line = sp_line;
	}

	public String getSp_classes_name() {
		return sp_classes_name;
	}

	public void setSp_classes_name(String sp_classes_name) {
		this.sp_classes_name = sp_classes_name;
	}

	public String getSp_brands_name() {
		return sp_brands_name;
	}

	public void setSp_brands_name(String sp_brands_name) {
		this.sp_brands_name = sp_brands_name;
	}

	public String getSp_varieties() {
		return sp_varieties;
	}

	public void setSp_varieties(String sp_varieties) {
		this.sp_varieties = sp_varieties;
	}

	public String getSp_varieties_name() {
		return sp_varieties_name;
	}

	public void setSp_varieties_name(String sp_varieties_name) {
		this.sp_varieties_name = sp_varieties_name;
	}

	public String getSp_condition_name() {
		return sp_condition_name;
	}

	public void setSp_condition_name(String sp_condition_name) {
		this.sp_condition_name = sp_condition_name;
	}

	/**
	 * Uses formatDoubleKeep3, the same helper as the weight getters, not formatDoubleKeep2.
	 */
	public String getSp_type_1_piece() {
		return OtherUtil.formatDoubleKeep3(sp_type_1_piece);
	}

	public void setSp_type_1_piece(String sp_type_1_piece) {
		this.sp_type_1_piece = sp_type_1_piece;
	}

	public String getSp_type_2_limit1() {
		return OtherUtil.formatDoubleKeep2(sp_type_2_limit1);
	}

	public void setSp_type_2_limit1(String sp_type_2_limit1) {
		this.sp_type_2_limit1 = sp_type_2_limit1;
	}

	public String getSp_type_2_disct1() {
		return OtherUtil.formatDoubleKeep2(sp_type_2_disct1);
	}

	public void setSp_type_2_disct1(String sp_type_2_disct1) {
		this.sp_type_2_disct1 = sp_type_2_disct1;
	}

	public String getSp_type_2_limit2() {
		return OtherUtil.formatDoubleKeep2(sp_type_2_limit2);
	}

	public void setSp_type_2_limit2(String sp_type_2_limit2) {
		this.sp_type_2_limit2 = sp_type_2_limit2;
	}

	public String getSp_type_2_disct2() {
		return OtherUtil.formatDoubleKeep2(sp_type_2_disct2);
	}

	public void setSp_type_2_disct2(String sp_type_2_disct2) {
		this.sp_type_2_disct2 = sp_type_2_disct2;
	}

	/**
	 * Uses formatDoubleKeep3, unlike the limit getters of the other sp_type groups; a caller
	 * comparing limits across groups receives them with differing formatting.
	 */
	public String getSp_type_3_limit() {
		return OtherUtil.formatDoubleKeep3(sp_type_3_limit);
	}

	public void setSp_type_3_limit(String sp_type_3_limit) {
		this.sp_type_3_limit = sp_type_3_limit;
	}

	public String getSp_type_3_weight() {
		return OtherUtil.formatDoubleKeep3(sp_type_3_weight);
	}

	public void setSp_type_3_weight(String sp_type_3_weight) {
		this.sp_type_3_weight = sp_type_3_weight;
	}

	public String getSp_type_3_limit1() {
		return OtherUtil.formatDoubleKeep3(sp_type_3_limit1);
	}

	public void setSp_type_3_limit1(String sp_type_3_limit1) {
		this.sp_type_3_limit1 = sp_type_3_limit1;
	}

	public String getSp_type_3_weight1() {
		return OtherUtil.formatDoubleKeep3(sp_type_3_weight1);
	}

	public void setSp_type_3_weight1(String sp_type_3_weight1) {
		this.sp_type_3_weight1 = sp_type_3_weight1;
	}

	public String getSp_type_3_limit2() {
		return OtherUtil.formatDoubleKeep3(sp_type_3_limit2);
	}

	public void setSp_type_3_limit2(String sp_type_3_limit2) {
		this.sp_type_3_limit2 = sp_type_3_limit2;
	}

	public String getSp_type_3_weight2() {
		return OtherUtil.formatDoubleKeep3(sp_type_3_weight2);
	}

	public void setSp_type_3_weight2(String sp_type_3_weight2) {
		this.sp_type_3_weight2 = sp_type_3_weight2;
	}

	public String getSp_type_4_limit() {
		return OtherUtil.formatDoubleKeep2(sp_type_4_limit);
	}

	public void setSp_type_4_limit(String sp_type_4_limit) {
		this.sp_type_4_limit = sp_type_4_limit;
	}

	public String getSp_type_4_disct() {
		return OtherUtil.formatDoubleKeep2(sp_type_4_disct);
	}

	public void setSp_type_4_disct(String sp_type_4_disct) {
		this.sp_type_4_disct = sp_type_4_disct;
	}

	public String getSp_type_0_limit1() {
		return OtherUtil.formatDoubleKeep2(sp_type_0_limit1);
	}

	public void setSp_type_0_limit1(String sp_type_0_limit1) {
		this.sp_type_0_limit1 = sp_type_0_limit1;
	}

	public String getSp_type_0_radix1() {
		return OtherUtil.formatDoubleKeep2(sp_type_0_radix1);
	}

	public void setSp_type_0_radix1(String sp_type_0_radix1) {
		this.sp_type_0_radix1 = sp_type_0_radix1;
	}

	public String getSp_type_0_limit2() {
		return OtherUtil.formatDoubleKeep2(sp_type_0_limit2);
	}

	public void setSp_type_0_limit2(String sp_type_0_limit2) {
		this.sp_type_0_limit2 = sp_type_0_limit2;
	}

	public String getSp_type_0_radix2() {
		return OtherUtil.formatDoubleKeep2(sp_type_0_radix2);
	}

	public void setSp_type_0_radix2(String sp_type_0_radix2) {
		this.sp_type_0_radix2 = sp_type_0_radix2;
	}

	public String getSp_type_1_limit1() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_limit1);
	}

	public void setSp_type_1_limit1(String sp_type_1_limit1) {
		this.sp_type_1_limit1 = sp_type_1_limit1;
	}

	public String getSp_type_1_disct1() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_disct1);
	}

	public void setSp_type_1_disct1(String sp_type_1_disct1) {
		this.sp_type_1_disct1 = sp_type_1_disct1;
	}

	public String getSp_type_1_limit2() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_limit2);
	}

	public void setSp_type_1_limit2(String sp_type_1_limit2) {
		this.sp_type_1_limit2 = sp_type_1_limit2;
	}

	public String getSp_type_1_disct2() {
		return OtherUtil.formatDoubleKeep2(sp_type_1_disct2);
	}

	public void setSp_type_1_disct2(String sp_type_1_disct2) {
		this.sp_type_1_disct2 = sp_type_1_disct2;
	}

	public String getSp_type_2_limit() {
		return OtherUtil.formatDoubleKeep2(sp_type_2_limit);
	}

	public void setSp_type_2_limit(String sp_type_2_limit) {
		this.sp_type_2_limit = sp_type_2_limit;
	}

	public String getSp_type_2_disct() {
		return OtherUtil.formatDoubleKeep2(sp_type_2_disct);
	}

	public void setSp_type_2_disct(String sp_type_2_disct) {
		this.sp_type_2_disct = sp_type_2_disct;
	}

	/**
	 * The only getter that calls formatDoubleKeep0; changing the helper here changes how this one
	 * discount is shown without touching the others.
	 */
	public String getSp_type_3_disct() {
		return OtherUtil.formatDoubleKeep0(sp_type_3_disct);
	}

	public void setSp_type_3_disct(String sp_type_3_disct) {
		this.sp_type_3_disct = sp_type_3_disct;
	}

	/**
	 * Metal id getters return the raw field with no formatting.
	 */
	public String getSp_type_4_metal() {
		return sp_type_4_metal;
	}

	public void setSp_type_4_metal(String sp_type_4_metal) {
		this.sp_type_4_metal = sp_type_4_metal;
	}

	public String getSp_type_4_metal_name() {
		return sp_type_4_metal_name;
	}

	public void setSp_type_4_metal_name(String sp_type_4_metal_name) {
		this.sp_type_4_metal_name = sp_type_4_metal_name;
	}

	/**
	 * The sp_type_4 weight getters use formatDoubleKeep3; the sp_type_4 limits and discount use
	 * formatDoubleKeep2.
	 */
	public String getSp_type_4_weight() {
		return OtherUtil.formatDoubleKeep3(sp_type_4_weight);
	}

	public void setSp_type_4_weight(String sp_type_4_weight) {
		this.sp_type_4_weight = sp_type_4_weight;
	}

	public String getSp_type_4_limit1() {
		return OtherUtil.formatDoubleKeep2(sp_type_4_limit1);
	}

	public void setSp_type_4_limit1(String sp_type_4_limit1) {
		this.sp_type_4_limit1 = sp_type_4_limit1;
	}

	public String getSp_type_4_metal1() {
		return sp_type_4_metal1;
	}

	public void setSp_type_4_metal1(String sp_type_4_metal1) {
		this.sp_type_4_metal1 = sp_type_4_metal1;
	}

	public String getSp_type_4_metal_name1() {
		return sp_type_4_metal_name1;
	}

	public void setSp_type_4_metal_name1(String sp_type_4_metal_name1) {
		this.sp_type_4_metal_name1 = sp_type_4_metal_name1;
	}

	public String getSp_type_4_weight1() {
		return OtherUtil.formatDoubleKeep3(sp_type_4_weight1);
	}

	public void setSp_type_4_weight1(String sp_type_4_weight1) {
		this.sp_type_4_weight1 = sp_type_4_weight1;
	}

	public String getSp_type_4_limit2() {
		return OtherUtil.formatDoubleKeep2(sp_type_4_limit2);
	}

	public void setSp_type_4_limit2(String sp_type_4_limit2) {
		this.sp_type_4_limit2 = sp_type_4_limit2;
	}

	public String getSp_type_4_metal2() {
		return sp_type_4_metal2;
	}

	public void setSp_type_4_metal2(String sp_type_4_metal2) {
		this.sp_type_4_metal2 = sp_type_4_metal2;
	}

	public String getSp_type_4_metal_name2() {
		return sp_type_4_metal_name2;
	}

	public void setSp_type_4_metal_name2(String sp_type_4_metal_name2) {
		this.sp_type_4_metal_name2 = sp_type_4_metal_name2;
	}

	public String getSp_type_4_weight2() {
		return OtherUtil.formatDoubleKeep3(sp_type_4_weight2);
	}

	public void setSp_type_4_weight2(String sp_type_4_weight2) {
		this.sp_type_4_weight2 = sp_type_4_weight2;
	}

	/**
	 * Returned as stored; getCopy carries it into copies like every other sp_type_4 field.
	 */
	public String getSp_type_4_lName() {
		return sp_type_4_lName;
	}

	public void setSp_type_4_lName(String sp_type_4_lName) {
		this.sp_type_4_lName = sp_type_4_lName;
	}

	/**
	 * Returns a new instance filled field by field rather than through clone or serialization; the
	 * original is only read, never changed.
	 */
	public PromotionPolicySubVO getCopy() {
		// Only fields declared in this class are assigned below; anything inherited from BaseVO
		// keeps whatever the no-arg constructor leaves it with.
		PromotionPolicySubVO subVO = new PromotionPolicySubVO();
		// Assigning fields directly skips the formatting getters, so the copy holds the same raw
		// text. Its own getters then format that text on read, and the stored value is never
		// formatted twice.
		subVO.context = this.context;
		subVO.sp_brands = this.sp_brands;
		subVO.sp_brands_name = this.sp_brands_name;
		subVO.sp_classes = this.sp_classes;
		subVO.sp_classes_name = this.sp_classes_name;
		subVO.sp_condition = this.sp_condition;
		subVO.sp_condition_name = this.sp_condition_name;
		subVO.sp_line = this.sp_line;
		subVO.sp_mode = this.sp_mode;
		subVO.sp_varieties = this.sp_varieties;
		subVO.sp_varieties_name = this.sp_varieties_name;
		subVO.sp_sub_type=this.sp_sub_type;
		subVO.sp_tags = this.sp_tags;
		subVO.sp_tags_name = this.sp_tags_name;
		subVO.sp_type = this.sp_type;
		// The sp_type_0 to sp_type_3 blocks copy the base field and both numbered variants where
		// they exist; a field added to the class needs a matching line here, or copies leave it
		// null.
		subVO.sp_type_0 = this.sp_type_0;
		subVO.sp_type_0_limit = this.sp_type_0_limit;
		subVO.sp_type_0_limit1 = this.sp_type_0_limit1;
		subVO.sp_type_0_limit2 = this.sp_type_0_limit2;
		subVO.sp_type_0_price = this.sp_type_0_price;
		subVO.sp_type_0_radix = this.sp_type_0_radix;
		subVO.sp_type_0_radix1 = this.sp_type_0_radix1;
		subVO.sp_type_0_radix2 = this.sp_type_0_radix2;
		subVO.sp_type_0_unit = this.sp_type_0_unit;
		subVO.sp_type_1_disct = this.sp_type_1_disct;
		subVO.sp_type_1_disct1 = this.sp_type_1_disct1;
		subVO.sp_type_1_disct2 = this.sp_type_1_disct2;
		subVO.sp_type_1_limit = this.sp_type_1_limit;
		subVO.sp_type_1_limit1 = this.sp_type_1_limit1;
		subVO.sp_type_1_limit2 = this.sp_type_1_limit2;
		subVO.sp_type_1_other = this.sp_type_1_other;
		subVO.sp_type_1_piece = this.sp_type_1_piece;
		subVO.sp_type_1_price = this.sp_type_1_price;
		subVO.sp_type_1_weight = this.sp_type_1_weight;
		subVO.sp_type_2_disct = this.sp_type_2_disct;
		subVO.sp_type_2_disct1 = this.sp_type_2_disct1;
		subVO.sp_type_2_disct2 = this.sp_type_2_disct2;
		subVO.sp_type_2_limit = this.sp_type_2_limit;
		subVO.sp_type_2_limit1 = this.sp_type_2_limit1;
		subVO.sp_type_2_limit2 = this.sp_type_2_limit2;
		subVO.sp_type_3_disct = this.sp_type_3_disct;
		subVO.sp_type_3_limit = this.sp_type_3_limit;
		subVO.sp_type_3_limit1 = this.sp_type_3_limit1;
		subVO.sp_type_3_limit2 = this.sp_type_3_limit2;
		subVO.sp_type_3_weight = this.sp_type_3_weight;
		subVO.sp_type_3_weight1 = this.sp_type_3_weight1;
		subVO.sp_type_3_weight2 = this.sp_type_3_weight2;

		// The sp_type_4 block copies ids, names, weights, limits and lName together, so a copy
		// keeps each metal id paired with its name and weight.
		subVO.sp_type_4_disct = this.sp_type_4_disct;
		subVO.sp_type_4_limit = this.sp_type_4_limit;
		subVO.sp_type_4_limit1 = this.sp_type_4_limit1;
		subVO.sp_type_4_limit2 = this.sp_type_4_limit2;
		subVO.sp_type_4_lName = this.sp_type_4_lName;
		subVO.sp_type_4_metal = this.sp_type_4_metal;
		subVO.sp_type_4_metal1 = this.sp_type_4_metal1;
		subVO.sp_type_4_metal2 = this.sp_type_4_metal2;
		subVO.sp_type_4_metal_name = this.sp_type_4_metal_name;
		subVO.sp_type_4_metal_name1 = this.sp_type_4_metal_name1;
		subVO.sp_type_4_metal_name2 = this.sp_type_4_metal_name2;
		subVO.sp_type_4_weight = this.sp_type_4_weight;
		subVO.sp_type_4_weight1 = this.sp_type_4_weight1;
		subVO.sp_type_4_weight2 = this.sp_type_4_weight2;

		// Strings are immutable, so sharing references is enough; calling a setter on either
		// object later replaces that object's reference and leaves the other unchanged.
		return subVO;
	}

}
