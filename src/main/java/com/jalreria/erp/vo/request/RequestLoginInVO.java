/*
 * Carries the four string values of a login request. The constructor fixes them once, and the
 * class has no getters or setters.
 */
package com.jalreria.erp.vo.request;

public class RequestLoginInVO {
    /**
     * 员工ID
     */
    private String user;
    /**
     * 设备码
     */
    private String device;
    /**
     * 密码
     */
    private String password;
    /**
     * 初始备用金
     */
    private String initialAmount;

    /**
     * The argument order differs from the field order: password is passed second and device third.
     */
    public RequestLoginInVO(String user, String password, String device, String initialAmount) {
        this.user = user;
        this.password = password;
        this.device = device;
        this.initialAmount = initialAmount;
    }
}
