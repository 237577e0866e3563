/*
 * Carries one integral change record for a member: ids and a code, the before, count and after
 * values, the time, the user, the shop, a memo, a type and the member name, all as strings. Only
 * the time getter transforms its value; every other getter returns exactly what was set.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;

public class IntegralRecordVO {

    private String rechargeId;
    private String rechargeCode;
    private String memberId;
    /**
     * Nothing here checks that before and count add up to after; the three values are stored
     * exactly as given.
     */
    private String rechargeBefore;
    private String rechargeCount;
    private String rechargeAfter;
    /**
     * Stored as the text of a whole number of seconds and converted only when it is read.
     */
    private String rechargeTime;
    private String rechargeUser;
    private String rechargeShop;
    private String rechargeMemo;
    private String rType;
    private String memberName;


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

    public String getRechargeAfter() {
        return rechargeAfter;
    }

    public void setRechargeAfter(String rechargeAfter) {
        this.rechargeAfter = rechargeAfter;
    }

    public String getRechargeTime() {
        // Null or empty text is returned as is. Otherwise the text is parsed to a long, multiplied
        // by 1000 to turn seconds into milliseconds and formatted with the DATETIME_SIMPLE
        // pattern; for example, "60" becomes 60000 ms, one minute after the epoch. Because the
        // read value is formatted, copying the getter output back into setRechargeTime stores the
        // formatted text rather than the seconds.
        if(!TextUtils.isEmpty(rechargeTime))
            return DateUtils.getFormatedDateTime(DateUtils.DATETIME_SIMPLE, OtherUtil.parseLong(rechargeTime)*1000L);
        return rechargeTime;
    }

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
}
