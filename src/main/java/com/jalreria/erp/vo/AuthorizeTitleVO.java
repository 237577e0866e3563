package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top of the tree AuthorizeTitleVO, then AuthorizeMenuVO, then AuthorizePmsVO.
 */
public class AuthorizeTitleVO extends BaseVO implements Serializable {
    /**
     * null until set.
     */
    private ArrayList<AuthorizeMenuVO> menus;
    private String id;
    private String title;

    public ArrayList<AuthorizeMenuVO> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<AuthorizeMenuVO> menus) {
        this.menus = menus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
