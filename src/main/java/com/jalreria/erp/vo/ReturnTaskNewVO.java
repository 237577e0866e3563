package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Holder of display names plus an int type. type and type_name are each set on their own and never
 * cross-checked. The same goes for the shop, province, city and district names.
 */
public class ReturnTaskNewVO extends BaseVO implements Serializable {
    private int type;
    private String d_s;
    private String d_e;
    private String date_type_name;
    private String remark;
    private String title;
    private String type_name;
    private String shop_name;
    private String province_name;
    private String city_name;
    private String district_name;
    private String country;
    private String employee_name;
    private String time;

    /**
     * type is an int, so an unset value reads as 0 rather than null.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * d_s and d_e are plain Strings. Nothing parses them or checks how they relate, and comparing
     * them as text only orders correctly when both share one fixed-width layout.
     */
    public String getD_s() {
        return d_s;
    }

    public void setD_s(String d_s) {
        this.d_s = d_s;
    }

    public String getD_e() {
        return d_e;
    }

    public void setD_e(String d_e) {
        this.d_e = d_e;
    }

    public String getDate_type_name() {
        return date_type_name;
    }

    public void setDate_type_name(String date_type_name) {
        this.date_type_name = date_type_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
