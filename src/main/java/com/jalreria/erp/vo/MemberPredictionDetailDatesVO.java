package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Element type of MemberPredictionDetailVO.dates. It has the same fields as MemberDateTypeVO but
 * can't be used in place of it.
 */
public class MemberPredictionDetailDatesVO extends BaseVO implements Serializable {
    private String title;
    private String date;
    private String dateCN;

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
}
