/*
 * Holds a member summary row with the member's name, mobile number, type name, shop name and
 * integral balance. The balance is formatted by OtherUtil.formatDoubleKeep0 each time it is read,
 * and the stored text is left unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class IntegralZero2MainVO extends BaseVO implements Serializable {

    private static final long serialVersionUID = -2049400480767265307L;
    private String memberName;
    private String memberMobile;
    private String typeName;
    private String shop_name;
    private String memberIntegral;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * The accessors are named memberPhone while the field is memberMobile, so code matching by
     * property name and code matching by field name see different keys.
     */
    public String getMemberPhone() {
        return memberMobile;
    }

    public void setMemberPhone(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getMemberIntegral() {
        return OtherUtil.formatDoubleKeep0(memberIntegral);
    }

    public void setMemberIntegral(String memberIntegral) {
        this.memberIntegral = memberIntegral;
    }
}
