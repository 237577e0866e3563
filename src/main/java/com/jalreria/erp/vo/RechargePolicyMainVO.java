package com.jalreria.erp.vo;

import java.io.Serializable;

public class RechargePolicyMainVO extends BaseVO implements Serializable {
    private String id;
    private String status;
    private String name;
    private String time;
    private String created_at;
    private String shop_name;
    private String shop;
    /**
     * The t-prefixed fields split start and end dates into separate year, month and day Strings.
     * Nothing here checks that start precedes end or that the parts form a valid date.
     */
    private String tRange;
    private String tMode;
    private String tYearStart;
    private String tMonthStart;
    private String tDayStart;
    private String tYearEnd;
    private String tMonthEnd;
    private String tDayEnd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    /**
     * The accessors keep the lower-case t (gettRange), so java.beans derives the property name
     * tRange. Renaming to getTRange would yield TRange instead, because a name starting with two
     * capitals is left as it is.
     */
    public String gettRange() {
        return tRange;
    }

    public void settRange(String tRange) {
        this.tRange = tRange;
    }

    public String gettMode() {
        return tMode;
    }

    public void settMode(String tMode) {
        this.tMode = tMode;
    }

    public String gettYearStart() {
        return tYearStart;
    }

    public void settYearStart(String tYearStart) {
        this.tYearStart = tYearStart;
    }

    public String gettMonthStart() {
        return tMonthStart;
    }

    public void settMonthStart(String tMonthStart) {
        this.tMonthStart = tMonthStart;
    }

    public String gettDayStart() {
        return tDayStart;
    }

    public void settDayStart(String tDayStart) {
        this.tDayStart = tDayStart;
    }

    public String gettYearEnd() {
        return tYearEnd;
    }

    public void settYearEnd(String tYearEnd) {
        this.tYearEnd = tYearEnd;
    }

    public String gettMonthEnd() {
        return tMonthEnd;
    }

    public void settMonthEnd(String tMonthEnd) {
        this.tMonthEnd = tMonthEnd;
    }

    public String gettDayEnd() {
        return tDayEnd;
    }

    public void settDayEnd(String tDayEnd) {
        this.tDayEnd = tDayEnd;
    }
}
