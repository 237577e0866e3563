/*
 * Holds the figures for the SMS home screen: account balance, gifted count, recharge count, and
 * month, quarter and year limits, each behind a plain getter/setter pair.
 */
package com.jalreria.erp.vo;

//短信首页数据
public class SmsMainVO {
    /**
     * The balance is the only long here; the other counts are ints.
     */
    private long msg_count;    //账户余额
    private int gift_count;    //赠送量

    private int rechargeCount;  //充值数量
    /**
     * Primitive fields default to 0 when never set, so an unset monthCount reads 0 rather than the
     * -1 value its note describes.
     */
    private int monthCount;     //本月短信限量 -1表示不限量或者未设置
    private int quarterCount;   //季度短信限量
    private int yearCount;      //年度短信限量

    public long getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(long msg_count) {
        this.msg_count = msg_count;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getQuarterCount() {
        return quarterCount;
    }

    public void setQuarterCount(int quarterCount) {
        this.quarterCount = quarterCount;
    }

    public int getYearCount() {
        return yearCount;
    }

    public void setYearCount(int yearCount) {
        this.yearCount = yearCount;
    }
}
