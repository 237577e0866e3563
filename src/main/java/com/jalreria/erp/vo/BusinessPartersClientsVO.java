package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Every field is a String that starts null, so a client never filled in reads back null, not an
 * empty value.
 */
public class BusinessPartersClientsVO extends BaseVO implements Serializable {
    private String name;
    private String mobile;
    private String clients_classes;
    private String userName;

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

    public String getClients_classes() {
        return clients_classes;
    }

    public void setClients_classes(String clients_classes) {
        this.clients_classes = clients_classes;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
