package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * choose is false until set; id and name are strings and null until set.
 */
public class InitBaseInfoMaterialVO extends BaseVO implements Serializable {
    private boolean choose;
    private String id;
    private String name;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
