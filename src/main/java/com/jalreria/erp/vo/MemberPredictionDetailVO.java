package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Has its own title, date and dateCN beside the dates list, and each entry in that list has the
 * same three fields.
 */
public class MemberPredictionDetailVO extends BaseVO implements Serializable {
    private String id;
    private String mobile;
    private String title;
    private String date;
    private String dateCN;
    private String feed;
    /**
     * Stays null until setDates is called, so callers that iterate it need a null check.
     */
    private ArrayList<MemberPredictionDetailDatesVO> dates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateCN() {
        return dateCN;
    }

    public void setDateCN(String dateCN) {
        this.dateCN = dateCN;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public ArrayList<MemberPredictionDetailDatesVO> getDates() {
        return dates;
    }

    public void setDates(ArrayList<MemberPredictionDetailDatesVO> dates) {
        this.dates = dates;
    }
}
