package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Per-brand figures for week, month, session and year, each held as a String. No totals or
 * comparisons are computed here, so callers must parse the values.
 */
public class RankingBrandVO extends BaseVO implements Serializable {
    private String bid;
    private String b_title;
    private String week;
    private String month;
    private String session;
    private String year;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getB_title() {
        return b_title;
    }

    public void setB_title(String b_title) {
        this.b_title = b_title;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
