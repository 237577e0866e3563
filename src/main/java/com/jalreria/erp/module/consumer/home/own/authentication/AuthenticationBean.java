/*
 * Holds the authentication form fields and checks whether they are complete enough to submit.
 * isValidate requires legal_person, shop_name and shop_address to be non-empty, plus either
 * shop_phone or shop_brands. It also requires at least one of the three region fields. The getters
 * for auth_type and auth_shop_merchant map null and the text "null" to an empty string, while the
 * other getters return their raw values.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import android.text.TextUtils;

import com.jalreria.erp.provider.SerializeProvider;

public class AuthenticationBean implements SerializeProvider {
    private String legal_person;//法人姓名
    private String shop_name;//门店名称
    private String shop_brands;//品牌名称
    private String shop_phone;//电话
    private String shop_province;//所在地区--省
    private String shop_city;//所在市
    private String shop_district;//所在市区县
    private String shop_address;//地址
    /**
     * An empty token makes AuthenticatePresenter.authenticate stop with a re-login alert instead
     * of sending the form.
     */
    private String user_token;//用户token
    private String auth_type;//商户等级
    private String merchant_name;//用户昵称
    private String auth_shop_merchant;//所属商户

    public String getAuth_type() {
        // A value of the literal text "null" is treated like a missing one, so callers get "" for
        // both.
        return auth_type != null && !auth_type.equals("null") ? auth_type : "";
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getAuth_shop_merchant() {
        // Same mapping as getAuth_type: null or "null" becomes "".
        return auth_shop_merchant != null && !auth_shop_merchant.equals("null") ? auth_shop_merchant : "";
    }

    public void setAuth_shop_merchant(String auth_shop_merchant) {
        this.auth_shop_merchant = auth_shop_merchant;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_brands() {
        return shop_brands;
    }

    public void setShop_brands(String shop_brands) {
        this.shop_brands = shop_brands;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_province() {
        return shop_province;
    }

    public void setShop_province(String shop_province) {
        this.shop_province = shop_province;
    }

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public String getShop_district() {
        return shop_district;
    }

    public void setShop_district(String shop_district) {
        this.shop_district = shop_district;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    /**
     * Company forms need a phone, other forms a brand. Example: with all required fields set and
     * only shop_city filled, the result is true; with province, city and district all empty, it is
     * false.
     */
    public boolean isValidate(boolean isCompany) {
        return checkAll(
                legal_person,
                shop_name,
                isCompany ? shop_phone : shop_brands,
                shop_address) &&
                checkEach(
                        shop_province,
                        shop_city,
                        shop_district);
    }

    /**
     * True only if no argument is null or empty; with no arguments it returns true.
     */
    private boolean checkAll(String... args) {
        for (String arg : args) {
            if (TextUtils.isEmpty(arg))
                return false;
        }
        return true;
    }

    /**
     * True as soon as one argument is non-empty; false if all are empty or none are given.
     */
    private boolean checkEach(String... args) {
        for (String arg : args) {
            if (!TextUtils.isEmpty(arg))
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // The text comes from the string method that SerializeProvider supplies.
        return string();
    }
}
