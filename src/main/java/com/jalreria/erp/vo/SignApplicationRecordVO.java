/*
 * Holds one signing application row: the goods item and VIP member it concerns, applicant and
 * approver, the state code, application and signing times, the shop, and the original and
 * requested amounts. All instance fields are Strings behind plain getter/setter pairs, so times
 * and money arrive as text and parsing is left to callers. Several facts are held twice, such as
 * apply_user beside apply_user_name and memberType beside typeName, and nothing here keeps such
 * pairs consistent.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class SignApplicationRecordVO extends BaseVO implements Serializable {
    /**
     * Fixed serialization version; altering it breaks reading instances serialized before the
     * change.
     */
    private static final long serialVersionUID = -7228947128771507212L;
    private String id;
    private String goods_id;//商品id
    private String memberId;//vip的id
    private String apply_user;//申请人
    private String sign_user;//核准人
    /**
     * The state is text, so "-1" and "1" must be matched exactly as strings, and null is none of
     * the three states.
     */
    private String signed;//0:申请标记， 1：签字到手，-1:拒绝
    /**
     * Both times are held as raw strings in whatever format the source supplies; no parsing or
     * ordering check happens here.
     */
    private String apply_time;
    private String signed_time;
    private String user_shop;//shop_id
    private String goods_bar;//商品条码
    private String memberType;//vip类别
    private String memberName;//vip姓名
    /**
     * Set independently of memberType even though both notes describe the VIP category; reading
     * one never falls back to the other.
     */
    private String typeName;//vip类别
    private String gt_client;
    private String goods_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSigned_time() {
        return signed_time;
    }

    public void setSigned_time(String signed_time) {
        this.signed_time = signed_time;
    }

    public String getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(String user_shop) {
        this.user_shop = user_shop;
    }

    public String getGoods_bar() {
        return goods_bar;
    }

    public void setGoods_bar(String goods_bar) {
        this.goods_bar = goods_bar;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getGt_client() {
        return gt_client;
    }

    public void setGt_client(String gt_client) {
        this.gt_client = gt_client;
    }


    /**
     * The original and requested amounts are declared mid-class and kept as text, so comparing
     * them means parsing both; neither setter checks the request against the original.
     */
    private String origin_money;

    private String apply_money;

    public String getOrigin_money() {
        return origin_money;
    }

    public void setOrigin_money(String origin_money) {
        this.origin_money = origin_money;
    }

    public String getApply_money() {
        return apply_money;
    }

    public void setApply_money(String apply_money) {
        this.apply_money = apply_money;
    }

    /**
     * Set separately from apply_user and sign_user, so a record can carry one of a pair without
     * the other.
     */
    private String apply_user_name;//申请人
    private String sign_user_name;//核准人

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getSign_user_name() {
        return sign_user_name;
    }

    public void setSign_user_name(String sign_user_name) {
        this.sign_user_name = sign_user_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
