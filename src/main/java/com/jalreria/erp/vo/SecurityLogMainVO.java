package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Each field is set separately, so setting menuId does not look up or refresh menuName. time is a
 * String with no format enforced.
 */
public class SecurityLogMainVO extends BaseVO implements Serializable {
    private String menuName;
    private String menuId;
    private String roleName;
    private String user_name;
    private String time;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
