/*
 * Carries one pre-sale or sale bill summary as plain text fields for a response, plus a single
 * selection flag. Nothing is computed here: a producer fills the fields through the setters, and a
 * consumer reads them back. Money, dates and counts are all kept as Strings. It extends BaseVO and
 * implements Serializable. Its own state is only Strings and a primitive boolean, so Java
 * serialization of these fields needs no other Serializable types.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

/**
 * 预售单&销售单 消息概述vo
 */
public class ResponsePreSaleOrSaleSurveyVO extends BaseVO implements Serializable {

    /**
     * bill_id and bill_code are independent strings; nothing here derives one from the other, so
     * whoever builds this object must set both.
     */
    private String bill_id;

    private String bill_code;

    private String memberName;

    private String memberMobile;

    private String bill_time1;

    private String bill_time2;

    /**
     * Amounts stay as text, like bill_deposit_money, sumSell, sumOld and sumTrade below. Any
     * arithmetic needs parsing first, and the caller must handle a null or empty value.
     */
    private String bill_money;

    private String bill_que_no;

    /**
     * The only non-String field. Being a primitive boolean, it defaults to false rather than null
     * when never set.
     */
    private boolean isChoose;

    private String bill_card;

    /**
     * A String rather than a boolean, so its possible values are whatever text the producer
     * writes; compare it as text.
     */
    private String hasOld;

    /**
     * Free text like every other field; no set of allowed bill types is enforced here.
     */
    private String bill_type;

    private String bill_deposit;

    private String bill_deposit_money;

    private String temporary;

    private String bill_user1_name; //业务员

    private String bill_date;

    private String bill_free;

    private String bill_agio;

    private String sumSell;

    private String sumOld;

    private String sumTrade;

    private String bill_memo;

    private String pickTime;

    private String seller_main_name;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getBill_time1() {
        return bill_time1;
    }

    public void setBill_time1(String bill_time1) {
        this.bill_time1 = bill_time1;
    }

    public String getBill_time2() {
        return bill_time2;
    }

    public void setBill_time2(String bill_time2) {
        this.bill_time2 = bill_time2;
    }

    public String getBill_money() {
        return bill_money;
    }

    public void setBill_money(String bill_money) {
        this.bill_money = bill_money;
    }

    public String getBill_que_no() {
        return bill_que_no;
    }

    public void setBill_que_no(String bill_que_no) {
        this.bill_que_no = bill_que_no;
    }

    /**
     * The boolean accessor pair is isChoose/setChoose, so JavaBeans introspection sees a property
     * named choose while the field itself is named isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The setter takes the unprefixed name and writes the field directly; there is no other side
     * effect.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBill_card() {
        return bill_card;
    }

    public void setBill_card(String bill_card) {
        this.bill_card = bill_card;
    }

    public String getHasOld() {
        return hasOld;
    }

    public void setHasOld(String hasOld) {
        this.hasOld = hasOld;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getBill_deposit() {
        return bill_deposit;
    }

    public void setBill_deposit(String bill_deposit) {
        this.bill_deposit = bill_deposit;
    }

    public String getBill_deposit_money() {
        return bill_deposit_money;
    }

    public void setBill_deposit_money(String bill_deposit_money) {
        this.bill_deposit_money = bill_deposit_money;
    }

    public String getTemporary() {
        return temporary;
    }

    public void setTemporary(String temporary) {
        this.temporary = temporary;
    }

    public String getBill_user1_name() {
        return bill_user1_name;
    }

    public void setBill_user1_name(String bill_user1_name) {
        this.bill_user1_name = bill_user1_name;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getBill_free() {
        return bill_free;
    }

    public void setBill_free(String bill_free) {
        this.bill_free = bill_free;
    }

    public String getBill_agio() {
        return bill_agio;
    }

    public void setBill_agio(String bill_agio) {
        this.bill_agio = bill_agio;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getSumSell() {
        return sumSell;
    }

    public void setSumSell(String sumSell) {
        this.sumSell = sumSell;
    }

    public String getSumOld() {
        return sumOld;
    }

    public void setSumOld(String sumOld) {
        this.sumOld = sumOld;
    }

    public String getSumTrade() {
        return sumTrade;
    }

    public void setSumTrade(String sumTrade) {
        this.sumTrade = sumTrade;
    }

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getSeller_main_name() {
        return seller_main_name;
    }

    public void setSeller_main_name(String seller_main_name) {
        this.seller_main_name = seller_main_name;
    }
}
