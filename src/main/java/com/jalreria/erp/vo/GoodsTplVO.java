package com.jalreria.erp.vo;

import java.io.Serializable;

public class GoodsTplVO extends BaseVO implements Serializable {
    /**
     * id is an int here, 0 when unset, unlike the String ids in most of these classes.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
