package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintTemplatePaperTypeBodyVO extends BaseVO implements Serializable {
    private boolean type;
    private String id;
    private String name;
    private boolean choose;

    /**
     * This boolean getter uses a get prefix rather than is. java.beans accepts both, so the
     * property name is still type.
     */
    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
