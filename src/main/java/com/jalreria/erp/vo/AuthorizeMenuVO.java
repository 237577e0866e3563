package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Menu level of the AuthorizeTitleVO tree: an id and name with its AuthorizePmsVO permissions.
 */
public class AuthorizeMenuVO extends BaseVO implements Serializable {
    /**
     * null until set.
     */
    private ArrayList<AuthorizePmsVO> permissions;
    private String menuId;
    private String menuName;

    public ArrayList<AuthorizePmsVO> getPermissions() {
        return permissions;
    }

    public void setPermissions(ArrayList<AuthorizePmsVO> permissions) {
        this.permissions = permissions;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
