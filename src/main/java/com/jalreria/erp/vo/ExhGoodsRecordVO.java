/*
 * Holds one goods record as mostly string fields, set raw through setters and read back through
 * getters. The numeric-looking fields are stored exactly as given, and their getters pass them
 * through OtherUtil.formatDoubleKeep3 or OtherUtil.formatDoubleKeep2 on every read, so a getter
 * may return text that differs from what was set. getBrandsName parses the brands JSON string into
 * a list of the nested BrandVO class and returns the first name, falling back to an empty string.
 * The selection flag checked and the remaining fields carry no logic tying them together.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExhGoodsRecordVO extends BaseVO implements Serializable {
    /**
     * Fixes the serialization stream version; changing it makes instances written under the
     * current value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -73674476195974176L;

    private String id;
    private String name;
    private String style_name;
    private String style_no;
    /**
     * s_g, e_g, s_s and e_s are read through formatDoubleKeep3, while the other numeric strings in
     * this class use formatDoubleKeep2; only the getter result is formatted, never the stored
     * value.
     */
    private String s_g;
    private String e_g;
    private String s_s;
    private String e_s;
    private String s_m;
    private String e_m;
    private String g_unit;
    private String s_unit;

    /**
     * These four are formatted by formatDoubleKeep2 in their getters, the same way as s_m and e_m.
     */
    private String e_s_m;
    private String s_sd;
    private String e_sd;
    private String e_e_m;

    private String mon_s;
    private String mon_e;

    /**
     * Primitive int, so it reads 0 when never set; number_c is a separate String, and the class
     * does not keep the two in step.
     */
    private int number;

    /**
     * Raw JSON text of a brand array, returned unchanged by getBrands; only getBrandsName parses
     * it, and it never reads or writes brand_id or brand_name.
     */
    private String brands;

    private String memo;
    private String status;
    private String created_at;
    private String updated_at;
    private String photo;

    private String shelves;

    private String brand_id;
    private String brand_name;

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

    public String getBrands() {
        return brands;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    /*
     * 解析 brands JSON，返回第一个品牌的名称
     */
    public String getBrandsName() {
        // Null or empty brands returns "" before any parsing is attempted.
        if (TextUtils.isEmpty(brands)) {
            return "";
        }

        try {
            // An anonymous TypeToken subclass captures ArrayList<BrandVO> as a full generic Type,
            // so the parser knows the element class despite type erasure.
            Type type = new TypeToken<ArrayList<BrandVO>>() {}.getType();
            List<BrandVO> brandVOList = JsonUtils.fromJson(brands, type);
            // A null result and an empty array both fall through to return "". A non-empty list
            // yields only the first element's name: for two brands named A then B the result is A,
            // and it is null if that element has no name.
            if(brandVOList != null && brandVOList.size() > 0){
                return brandVOList.get(0).getName();
            }
        } catch (Exception e) {
        }

        // Also reached when parsing throws, because the catch block above swallows any Exception.
        return "";
    }

    /*
     * 商品id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /*
     * 商品名
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getStyle_no() {
        return style_no;
    }

    public void setStyle_no(String style_no) {
        this.style_no = style_no;
    }

    /**
     * Formatting runs here on each call rather than in the setter, so Java serialization and
     * field-based JSON writers see the raw string, not this output.
     */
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

    /*
     * 商品数量
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /*
     * 备注
     */
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /*
     * 商品状态
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /*
     * 创建日期
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /*
     * 修改日期
     */
    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Not transient, so Java serialization carries its value along with the record fields.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private String applier;

    public String getApplier() {
        return applier;
    }

    public void setApplier(String applier) {
        this.applier = applier;
    }

    public String getNumber_c() {
        return number_c;
    }

    public void setNumber_c(String number_c) {
        this.number_c = number_c;
    }

    private String number_c;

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

    public String getMon_s() {
        return OtherUtil.formatDoubleKeep2(mon_s);
    }

    public void setMon_s(String mon_s) {
        this.mon_s = mon_s;
    }

    public String getMon_e() {
        return OtherUtil.formatDoubleKeep2(mon_e);
    }

    public void setMon_e(String mon_e) {
        this.mon_e = mon_e;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

    /**
     * Static accessor for the serialization constant; it returns the same value for every
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Non-static inner class used as the list element type in getBrandsName; each instance holds
     * the id and name of one entry in the brands JSON.
     */
    public class BrandVO {
        private String id;
        private String name;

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
