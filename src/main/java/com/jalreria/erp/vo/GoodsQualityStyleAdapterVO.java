package com.jalreria.erp.vo;

import java.io.Serializable;

public class GoodsQualityStyleAdapterVO extends BaseVO implements Serializable {
    private boolean choose;

    private String name;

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
