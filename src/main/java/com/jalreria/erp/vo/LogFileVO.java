package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * All ids and time are strings and null until set. Nothing here checks that companyId, shopId,
 * jobId and userId belong together.
 */
public class LogFileVO extends BaseVO implements Serializable {
    private String companyId;

    private String jobId;

    private String menuId;

    private String shopId;

    private String time;

    private String userId;

    private String employee;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }
}
