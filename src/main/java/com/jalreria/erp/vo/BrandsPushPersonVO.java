/*
 * Holds a click count together with a user's name, mobile number, role name and click time. Each
 * field has a plain accessor pair that stores and returns values unchanged.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class BrandsPushPersonVO extends BaseVO implements Serializable{

    private static final long serialVersionUID = -2829512179396911392L;
    /**
     * A primitive long, so it starts at 0 and can never be null, unlike the String fields below,
     * which start null and are package-private rather than private.
     */
    private long click;
    String user_name;
    String user_mobile;

    String click_time;
    String roleName;
    public long getClick() {
        return click;
    }

    public void setClick(long click) {
        this.click = click;
    }

    public String getClick_time() {
        return click_time;
    }

    public void setClick_time(String click_time) {
        this.click_time = click_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }
    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
