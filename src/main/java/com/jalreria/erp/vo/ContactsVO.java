package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * DisplayInfoVO holds these in a list, so this class must stay Serializable for that list to
 * serialize.
 */
public class ContactsVO extends BaseVO implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
