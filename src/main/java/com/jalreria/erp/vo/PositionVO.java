package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Role record. id is an int, so an unset id reads as 0, unlike the String role fields, which stay
 * null until set.
 */
public class PositionVO extends BaseVO implements Serializable {
    private String roleId;
    private String roleName;
    private String roleMemo;
    private String disType;
    private String disValue;
    private int id;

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

    public String getRoleMemo() {
        return roleMemo;
    }

    public void setRoleMemo(String roleMemo) {
        this.roleMemo = roleMemo;
    }

    public String getDisType() {
        return disType;
    }

    public void setDisType(String disType) {
        this.disType = disType;
    }

    public String getDisValue() {
        return disValue;
    }

    public void setDisValue(String disValue) {
        this.disValue = disValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
