package com.jalreria.erp.vo;

import java.io.Serializable;

public class MemberFeedbackVO extends BaseVO implements Serializable {
    /**
     * Primitive int, so an unset type reads as 0.
     */
    private int type;
    private String employee;
    private String remark;
    /**
     * Kept as a String with no parsing, so its format is whatever the setter was given.
     */
    private String visit_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }
}
