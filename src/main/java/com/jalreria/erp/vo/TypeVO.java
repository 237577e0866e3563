package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * This is not an ORMLite table; value and title are plain strings with no uniqueness or null
 * checks.
 */
public class TypeVO extends BaseVO implements Serializable {
    private String k;
    private String value;
    private String title;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
