package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * count and time are text, not numbers or dates. Parse them where they are used, and expect null
 * when a field was never set.
 */
public class CompanyBrowseDetailVO extends BaseVO implements Serializable {
    private String u_mobile;
    private String u_name;
    private String u_role;
    private String count;
    private String time;

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_role() {
        return u_role;
    }

    public void setU_role(String u_role) {
        this.u_role = u_role;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
