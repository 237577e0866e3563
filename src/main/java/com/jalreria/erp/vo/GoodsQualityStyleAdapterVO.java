package com.jalreria.erp.vo;

import java.io.Serializable;

public class GoodsQualityStyleAdapterVO extends BaseVO implements Serializable {
    private String id;
    private String name;
    private int type;
    private boolean choose;

    /**
     * The only constructor, and there is no no-arg one, so every instance starts with id, name and
     * type. choose always starts false.
     */
    public GoodsQualityStyleAdapterVO(String id, String name, int type) {
        this.id = id;
        this.name = name;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
