/*
 * Describes one display order item with start and end pairs s_g/e_g, s_m/e_m, s_s/e_s, e_s_m/e_e_m
 * and s_sd/e_sd, units, an int status and a brands field holding JSON text. Setters store raw
 * strings. Range getters format on read through OtherUtil's Keep3 helper for s_g, e_g, s_s and e_s
 * and its Keep2 helper for the others. getBrandsName turns the brands text into a list of the
 * inner BrandVO type through JsonUtils and a Gson TypeToken, then returns the first entry's name.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 积存金订单商品明细
 * 
 */
public class DisplayOrderDetailVO extends BaseVO {

	private String id; // 积存金商品id
	private String number; // 编号
	private String name; // 积存金名称
	private String style_no; // 款号
	private String style_name; // 款式
	private String photo; // 图片1张
	private String s_g; // 起始克重
	private String e_g; // 终止克重
	private String s_m; // 起始金额
	private String e_m; // 终止金额
	private String s_s; // 起始石重
	private String e_s; // 终止石重
	private String g_unit; // 克数单位
	private String s_unit; // 石重单位
	/**
	 * Status is an int here and defaults to 0 until setStatus is called.
	 */
	private int status; // 物品追溯状态
	private String status_info; // 物品追溯状态描述
	private String memo; // 备注
	/**
	 * Holds the brand list as serialized text. getBrands returns it raw, and only getBrandsName
	 * parses it.
	 */
	private String brands; // 商家品牌
	private String e_e_m; // 终止加工费金额
	private String e_s_m; // 起始加工费金额
	private String s_sd; // 起始销售折扣
	private String e_sd; // 终止销售折扣

	public String getBrands() {
		return brands;
	}

	public void setBrands(String brands) {
		this.brands = brands;
	}

	public String getE_s_m() {
		return OtherUtil.formatDoubleKeep2(e_s_m);
	}

	public void setE_s_m(String e_s_m) {
		this.e_s_m = e_s_m;
	}

	public String getE_e_m() {
		return OtherUtil.formatDoubleKeep2(e_e_m);
	}

	public void setE_e_m(String e_e_m) {
		this.e_e_m = e_e_m;
	}

	public String getS_sd() {
		return OtherUtil.formatDoubleKeep2(s_sd);
	}

	public void setS_sd(String s_sd) {
		this.s_sd = s_sd;
	}

	public String getE_sd() {
		return OtherUtil.formatDoubleKeep2(e_sd);
	}

	public void setE_sd(String e_sd) {
		this.e_sd = e_sd;
	}

	/**
	 * It parses on every call instead of caching, so a new value passed to setBrands shows up on
	 * the next call.
	 */
	public String getBrandsName() {
		// Because it starts as an empty string, null or empty brands, a null or empty parsed list
		// and any exception during parsing all return "".
		String names = "";
		if (!TextUtils.isEmpty(brands)) {
			try {
				// The anonymous TypeToken subclass keeps the generic type ArrayList<BrandVO> at
				// runtime, which a plain ArrayList.class would lose to erasure.
				Type type = new TypeToken<ArrayList<BrandVO>>() {
				}.getType();
				ArrayList<BrandVO> brandVollist = (ArrayList<BrandVO>) JsonUtils
						.fromJson(brands, type);
				// Only the first element is used, so with two brands in the list the second one's
				// name is never returned. If that first entry has no name, null is returned rather
				// than "".
				if (brandVollist != null && brandVollist.size() > 0) {
					names = brandVollist.get(0).getName();
				}
			} catch (Exception e) {

			}
		}
		return names;
	}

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatus_info() {
		return status_info;
	}

	public void setStatus_info(String status_info) {
		this.status_info = status_info;
	}

	public String getS_unit() {
		return s_unit;
	}

	public void setS_unit(String s_unit) {
		this.s_unit = s_unit;
	}

	public String getG_unit() {
		return g_unit;
	}

	public void setG_unit(String g_unit) {
		this.g_unit = g_unit;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * 内部类
	 * 
	 */
	public class BrandVO {
		/**
		 * BrandVO is a non-static inner class, so each instance belongs to an enclosing
		 * DisplayOrderDetailVO.
		 */
		private String name;
		private String id;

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
	}
}
