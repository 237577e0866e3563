package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * money is text, not a number. photo and style_photo are independent fields; an empty one is not
 * filled from the other.
 */
public class HomeMainVO extends BaseVO implements Serializable {
    private String gid;
    private String title;
    private String money;
    private String photo;
    private String style_photo;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getStyle_photo() {
        return style_photo;
    }

    public void setStyle_photo(String style_photo) {
        this.style_photo = style_photo;
    }
}
