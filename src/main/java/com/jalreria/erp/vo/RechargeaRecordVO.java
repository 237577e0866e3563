/*
 * Holds one member recharge record as text fields that are filled through setters and read back
 * through getters. Only the time getter changes data on the way out: it reads the stored value as
 * a count of seconds and returns date-time text built by DateUtils. Every other getter returns its
 * field exactly as it was set.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;

public class RechargeaRecordVO extends BaseVO {
    private String rechargeId;
    private String rechargeCode;
    private String memberId;
    /**
     * The before, count, give and after amounts are kept as unparsed strings, and this class does
     * no arithmetic between them, so it never checks that they add up.
     */
    private String rechargeBefore;
    private String rechargeCount;
    private String rechargeGive;
    private String rechargeAfter;
    /**
     * Raw time text holding a whole number of seconds. getRechargeTime returns it unchanged only
     * when it is null or empty.
     */
    private String rechargeTime;
    private String rechargeUser;
    private String rechargeShop;
    private String rechargeMemo;
    private String rType;
    private String memberName;
    private String user_name;

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getRechargeCode() {
        return rechargeCode;
    }

    public void setRechargeCode(String rechargeCode) {
        this.rechargeCode = rechargeCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRechargeBefore() {
        return rechargeBefore;
    }

    public void setRechargeBefore(String rechargeBefore) {
        this.rechargeBefore = rechargeBefore;
    }

    public String getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(String rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public String getRechargeGive() {
        return rechargeGive;
    }

    public void setRechargeGive(String rechargeGive) {
        this.rechargeGive = rechargeGive;
    }

    public String getRechargeAfter() {
        return rechargeAfter;
    }

    public void setRechargeAfter(String rechargeAfter) {
        this.rechargeAfter = rechargeAfter;
    }

    /**
     * OtherUtil.parseLong reads the stored text and the result is multiplied by 1000 to give
     * milliseconds, so a stored "60" becomes 60000 before it is formatted with DATETIME_PATTERN2.
     * The getter returns formatted text, so passing its result to setRechargeTime would store that
     * text instead of seconds.
     */
    public String getRechargeTime() {
        if (!TextUtils.isEmpty(rechargeTime)) {
            return DateUtils.getFormatedDateTime(DateUtils.DATETIME_PATTERN2, OtherUtil.parseLong(rechargeTime) * 1000L);
        } else {
            // Null or empty input skips parsing and is returned as it is, so callers can receive
            // null here.
            return rechargeTime;
        }
    }

    /**
     * Stores the value untouched; the conversion happens again on every call to getRechargeTime.
     */
    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getRechargeUser() {
        return rechargeUser;
    }

    public void setRechargeUser(String rechargeUser) {
        this.rechargeUser = rechargeUser;
    }

    public String getRechargeShop() {
        return rechargeShop;
    }

    public void setRechargeShop(String rechargeShop) {
        this.rechargeShop = rechargeShop;
    }

    public String getRechargeMemo() {
        return rechargeMemo;
    }

    public void setRechargeMemo(String rechargeMemo) {
        this.rechargeMemo = rechargeMemo;
    }

    public String getrType() {
        return rType;
    }

    public void setrType(String rType) {
        this.rType = rType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
