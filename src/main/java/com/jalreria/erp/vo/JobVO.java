package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * roleId and roleName are the same pair JobDiscountVO carries; nothing links them automatically.
 */
public class JobVO extends BaseVO implements Serializable {
    private String roleId;
    private String roleName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
