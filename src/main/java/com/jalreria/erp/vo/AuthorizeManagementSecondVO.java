package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Menu level of the tree, holding AuthorizeManagementThirdVO permissions.
 */
public class AuthorizeManagementSecondVO extends BaseVO implements Serializable {
    /**
     * selected and is_role are separate flags and both start false.
     */
    private boolean selected;
    /**
     * permissions is null until set, not an empty list.
     */
    private ArrayList<AuthorizeManagementThirdVO> permissions;
    private String menuId;
    private String menuName;
    private boolean is_role;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<AuthorizeManagementThirdVO> getPermissions() {
        return permissions;
    }

    public void setPermissions(ArrayList<AuthorizeManagementThirdVO> permissions) {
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

    public boolean isIs_role() {
        return is_role;
    }

    public void setIs_role(boolean is_role) {
        this.is_role = is_role;
    }
}
