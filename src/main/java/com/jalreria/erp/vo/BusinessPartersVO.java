package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * id is kept as text, so compare two partners' ids with equals, not ==. All fields start null.
 */
public class BusinessPartersVO extends BaseVO implements Serializable {
    private String id;
    private String title;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
