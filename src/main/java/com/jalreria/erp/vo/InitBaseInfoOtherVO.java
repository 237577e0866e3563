package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * mode is an int, 0 when unset, the same as an explicit 0. choose is false until set.
 */
public class InitBaseInfoOtherVO extends BaseVO implements Serializable {
    private boolean choose;
    private String id;
    private String name;
    private int mode;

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
