/*
 * Holds one row of a goods listing as strings, with a getter and setter for each field. Setters
 * store values unchanged. Getters for price, bill_money and average_cost pass the value through
 * OtherUtil.formatDoubleKeep2 each time it is read, and bill_num goes through
 * OtherUtil.formatDoubleKeep0, so the stored text and the returned text can differ. Every other
 * field comes back exactly as set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 其他品牌
 */
public class OtherBrandListVO extends BaseVO implements Serializable{

	/**
	 * Fixed stream identifier; keep it unchanged when fields change if previously serialized
	 * instances must still be read back.
	 */
	private static final long serialVersionUID = 3264028957482185089L;

	private String id ;			//商品编号
	private String name;		//商品名称
	private String code;		//商品货号
	private String price;		//商品售价
	private String classId;		//商品类型id
	private String group_name;	//商品类型名称
	private String file_id;		//图片id
	private String goods_class;	//货号前三位
	
	/**
	 * These five fields carry no inline notes; goods_stock and img_src are returned raw, while the
	 * other three are formatted on read.
	 */
	private String bill_num;
	private String bill_money;
	private String goods_stock;
	private String average_cost;
	private String img_src;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPrice() {
		// Formatting happens here rather than in setPrice, so code that reads the field directly
		// sees the raw string.
		return OtherUtil.formatDoubleKeep2(price);
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getFile_id() {
		return file_id;
	}
	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}
	public String getGoods_class() {
		return goods_class;
	}
	public void setGoods_class(String goods_class) {
		this.goods_class = goods_class;
	}
	public String getBill_num() {
		return OtherUtil.formatDoubleKeep0(bill_num);
	}
	public void setBill_num(String bill_num) {
		this.bill_num = bill_num;
	}
	public String getBill_money() {
		return OtherUtil.formatDoubleKeep2(bill_money);
	}
	public void setBill_money(String bill_money) {
		this.bill_money = bill_money;
	}
	public String getGoods_stock() {
		return goods_stock;
	}
	public void setGoods_stock(String goods_stock) {
		this.goods_stock = goods_stock;
	}
	public String getAverage_cost() {
		return OtherUtil.formatDoubleKeep2(average_cost);
	}
	public void setAverage_cost(String average_cost) {
		this.average_cost = average_cost;
	}
	public String getImg_src() {
		return img_src;
	}
	public void setImg_src(String img_src) {
		this.img_src = img_src;
	}
	
}
