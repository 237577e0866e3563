package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Names mix underscores and camel case. Bean property names follow the getters, so renaming a
 * getter changes the property name seen by reflection.
 */
public class DemoVO extends BaseVO implements Serializable {
    private String user_code;
    private String user_name;
    private String roleName;
    private String shop_name;

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
