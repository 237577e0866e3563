/*
 * Holds string fields for a shop-level analysis record keyed by shop id, shop name and month. Each
 * field has a plain getter and setter that store and return the value unchanged, with no parsing,
 * scaling or rounding. Any unit or type noted beside a field is therefore left for the caller to
 * apply.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class BigDataVipShopsAnalysisVO extends BaseVO implements Serializable{

    /**
     * Declared explicitly so serialized instances stay readable across compatible edits; changing
     * it breaks deserialization of earlier data.
     */
    private static final long serialVersionUID = -692984665112537020L;


    /**
     * The fields have no access modifier, so any class in com.jalreria.erp.vo can read or write
     * them directly without the accessors; a field that was never set is null.
     */
    String rose;//环比增长
    String count_members;//Integer	会员总数
    /**
     * The notes beside these fields name numeric types and units, but every field is stored as a
     * String, so any sum, comparison or unit conversion must parse the text first.
     */
    String vips;//Double	会员消费总额（分）
    String money;//Integer	销售总额（分）

    String two_money;//both两人的老会员的消费金额（同期）；hside的本期消费金额
    String new_money;//neither两人的新会员的消费金额（同期）；	hside	两人的新会员的消费金额（同期）；	hside这段时间新办会员的总消费金额
    String rate_card;//both两人的老会员办卡率（同期）	hside	本期办卡率
    String re_purchase;//both两人的老会员复购率（同期）	hside	复购率
    String count_integral;//All	累计积分（扣除部分)	self积分总值（1积分=1元）
    String count_balance;//All	累计余额（扣除部分）	self卡内余额总值
    String count_money;//All	累计购物金额

    /**
     * The fields from here on carry no description; each is stored and returned as given by its
     * accessor pair.
     */
    String add_integral;
    String minus_integral;
    String shop_name;
    String shop_id;
    String vipToNew;
    String twoToNew;
    String month;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getVips() {
        return vips;
    }

    public void setVips(String vips) {
        this.vips = vips;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTwo_money() {
        return two_money;
    }

    public void setTwo_money(String two_money) {
        this.two_money = two_money;
    }

    public String getNew_money() {
        return new_money;
    }

    public void setNew_money(String new_money) {
        this.new_money = new_money;
    }

    public String getRose() {
        return rose;
    }
    public void setRose(String rose) {
        this.rose = rose;
    }


    public String getCount_members() {
        return count_members;
    }
    public void setCount_members(String count_members) {
        this.count_members = count_members;
    }


    public String getRate_card() {
        return rate_card;
    }
    public void setRate_card(String rate_card) {
        this.rate_card = rate_card;
    }

    public String getRe_purchase() {
        return re_purchase;
    }
    public void setRe_purchase(String re_purchase) {
        this.re_purchase = re_purchase;
    }

    public String getCount_integral() {
        return count_integral;
    }

    public void setCount_integral(String count_integral) {
        this.count_integral = count_integral;
    }

    public String getCount_balance() {
        return count_balance;
    }

    public void setCount_balance(String count_balance) {
        this.count_balance = count_balance;
    }

    public String getAdd_integral() {
        return add_integral;
    }
    public void setAdd_integral(String add_integral) {
        this.add_integral = add_integral;
    }
    public String getMinus_integral() {
        return minus_integral;
    }
    public void setMinus_integral(String minus_integral) {
        this.minus_integral = minus_integral;
    }


    public String getCount_money() {
        return count_money;
    }
    public void setCount_money(String count_money) {
        this.count_money = count_money;
    }

    public String getVipToNew() {
        return vipToNew;
    }
    public void setVipToNew(String vipToNew) {
        this.vipToNew = vipToNew;
    }
    public String getTwoToNew() {
        return twoToNew;
    }
    public void setTwoToNew(String twoToNew) {
        this.twoToNew = twoToNew;
    }

    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
}
