/*
 * Carries one sign-off request: goods item, VIP member, applicant and approver, state code, times,
 * and original, requested and approved amounts, plus a can_sign value and a photo list. Unlike
 * SignApplicationRecordVO it does not itself implement Serializable, and it adds sign_money,
 * can_sign and photo. Every field is a String behind a plain getter/setter pair with no checks.
 */
package com.jalreria.erp.vo;

public class SignApplyVO extends BaseVO {
    private String goods_id;//商品id
    private String memberId;//vip的id
    private String apply_user;//申请人

    private String sign_user;//核准人
    /**
     * State codes are compared as text; "-1", "0" and "1" are distinct strings and null matches
     * none of them.
     */
    private String signed;//0:申请标记， 1：签字到手，-1:拒绝
    private String apply_time;

    private String apply_money;//申请金额

    /**
     * Held apart from apply_money and origin_money; no setter checks the approved amount against
     * either, and callers must parse all three.
     */
    private String sign_money;//核准金额

    private String user_shop;//shop_id

    private String memberType;//vip类别

    private String memberName;//vip姓名

    private String apply_user_name;//申请人

    /**
     * Kept as text with no stated values; the class never derives it from signed or sign_user.
     */
    private String can_sign;

    private String signed_time;//核准时间


    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getApply_user() {
        return apply_user;
    }

    public void setApply_user(String apply_user) {
        this.apply_user = apply_user;
    }

    public String getSign_user() {
        return sign_user;
    }

    public void setSign_user(String sign_user) {
        this.sign_user = sign_user;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getApply_money() {
        return apply_money;
    }

    public void setApply_money(String apply_money) {
        this.apply_money = apply_money;
    }

    public String getSign_money() {
        return sign_money;
    }

    public void setSign_money(String sign_money) {
        this.sign_money = sign_money;
    }

    public String getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(String user_shop) {
        this.user_shop = user_shop;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getCan_sign() {
        return can_sign;
    }

    public void setCan_sign(String can_sign) {
        this.can_sign = can_sign;
    }


    public String getSigned_time() {
        return signed_time;
    }

    public void setSigned_time(String signed_time) {
        this.signed_time = signed_time;
    }

    public String getOrigin_money() {
        return origin_money;
    }

    public void setOrigin_money(String origin_money) {
        this.origin_money = origin_money;
    }

    /**
     * Declared after its accessors, which Java allows; like the other fields it reads null until
     * set.
     */
    private String origin_money;//原始金额

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The photos stay one joined string; no accessor splits it, so readers must split on the
     * separator given in the note, which is a full-width comma rather than an ASCII one.
     */
    private String photo;//照片（多张以“，”隔开）
}
