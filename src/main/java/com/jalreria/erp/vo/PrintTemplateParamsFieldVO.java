package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintTemplateParamsFieldVO extends BaseVO implements Serializable {
    private String key;
    /**
     * Defaults to false, so a new field starts unchosen until setChoose(true) is called.
     */
    private boolean choose;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
