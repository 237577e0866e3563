/*
 * Carries one display order item as strings, with start and end pairs s_g/e_g, s_m/e_m and s_s/e_s
 * plus separate unit, status and memo text. Setters store raw strings. The pair getters format on
 * read, using formatDoubleKeep3 for s_g, e_g, s_s and e_s and formatDoubleKeep2 for s_m and e_m,
 * and every other field comes back as stored. Unlike DisplayOrderDetailVO, status here is a
 * String, and this class has no brand, processing-fee or discount fields.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 积存金订单商品明细
 * 
 */
public class DisplayOrderDetailNewVO extends BaseVO {

	private String id; // 积存金商品id
	private String number; // 编号
	private String name; // 积存金名称
	private String style_no; // 款号
	private String style_name; // 款式
	private String photo; // 图片1张
	/**
	 * Each range is two independent fields, and nothing checks that both are set or that the start
	 * does not exceed the end.
	 */
	private String s_g; // 起始克重
	private String e_g; // 终止克重
	private String s_m; // 起始金额
	private String e_m; // 终止金额
	private String s_s; // 起始石重
	private String e_s; // 终止石重
	private String g_unit; // 克数单位
	private String s_unit; // 石重单位
	/**
	 * Status is a String here, so code that moves values between this class and
	 * DisplayOrderDetailVO, where status is an int, must convert it.
	 */
	private String status; // 物品追溯状态
	private String status_info; // 物品追溯状态描述
	private String memo; // 备注

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStyle_no() {
		return style_no;
	}

	public void setStyle_no(String style_no) {
		this.style_no = style_no;
	}

	public String getStyle_name() {
		return style_name;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getS_g() {
		// The field still holds exactly what setS_g stored, and only the returned copy is
		// formatted.
		return OtherUtil.formatDoubleKeep3(s_g);
	}

	public void setS_g(String s_g) {
		this.s_g = s_g;
	}

	public String getE_g() {
		return OtherUtil.formatDoubleKeep3(e_g);
	}

	public void setE_g(String e_g) {
		this.e_g = e_g;
	}

	public String getS_m() {
		return OtherUtil.formatDoubleKeep2(s_m);
	}

	public void setS_m(String s_m) {
		this.s_m = s_m;
	}

	public String getE_m() {
		return OtherUtil.formatDoubleKeep2(e_m);
	}

	public void setE_m(String e_m) {
		this.e_m = e_m;
	}

	public String getS_s() {
		return OtherUtil.formatDoubleKeep3(s_s);
	}

	public void setS_s(String s_s) {
		this.s_s = s_s;
	}

	public String getE_s() {
		return OtherUtil.formatDoubleKeep3(e_s);
	}

	public void setE_s(String e_s) {
		this.e_s = e_s;
	}

	public String getG_unit() {
		return g_unit;
	}

	public void setG_unit(String g_unit) {
		this.g_unit = g_unit;
	}

	public String getS_unit() {
		return s_unit;
	}

	public void setS_unit(String s_unit) {
		this.s_unit = s_unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_info() {
		return status_info;
	}

	public void setStatus_info(String status_info) {
		this.status_info = status_info;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
