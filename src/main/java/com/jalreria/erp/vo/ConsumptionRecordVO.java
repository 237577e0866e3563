/*
 * Holds one consumption record for a member's purchase history: bill code and id, salesperson,
 * member and shop names, original, discount and received amounts, sale time, member phone and a
 * numeric type. All accessors pass values through untouched.
 */
package com.jalreria.erp.vo;

/**
 * 消费记录
 *
 */
public class ConsumptionRecordVO extends BaseVO {

    private String bill_code;//	单号
    private String bill_id;//	单号id
    private String seller_main_name;//	营业员
    /**
     * The received, original and discount amounts are three independent strings; nothing here
     * computes one from the others or checks that they agree, and none of them is formatted on
     * read.
     */
    private String bill_smoney;//	实收金额
    private String member_name;//	会员名称
    private String shop_name;//	所在店铺
    private String bill_memo;//	备注
    private String bill_money;//	原价
    private String discount_money;//	优惠金额
    private String bill_date;//	销售时间
    /**
     * The only camelCase field besides type, so its bean property is memberMobile.
     */
    private String memberMobile;//	会员电话
    /**
     * The type is a primitive int, so an unset record reads as 0 and cannot be told apart from a
     * real type 0.
     */
    private int type;//	类型

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getSeller_main_name() {
        return seller_main_name;
    }

    public void setSeller_main_name(String seller_main_name) {
        this.seller_main_name = seller_main_name;
    }

    public String getBill_smoney() {
        return bill_smoney;
    }

    public void setBill_smoney(String bill_smoney) {
        this.bill_smoney = bill_smoney;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }

    public String getBill_money() {
        return bill_money;
    }

    public void setBill_money(String bill_money) {
        this.bill_money = bill_money;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
