package com.jalreria.erp.vo;

import java.io.Serializable;

public class FeedbackTaskDetailListVO extends BaseVO implements Serializable {
    private String uid;
    private String uName;
    /**
     * count is text, not a number; parse it before any arithmetic.
     */
    private String count;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Named getuName, not getUName. Under JavaBeans naming, getUName would map to a property
     * "UName"; this form keeps the property "uName".
     */
    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
