package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * An item of the spinners and grid windows: id (the position or a numeric id), name (the text
 * shown), key (the value sent to the server) and otherInfo (a second value some lists carry, e.g.
 * the sort direction of a sort item).
 */
public class BaseSpinnerVO extends BaseVO implements Serializable {
    private int id;
    private String name;
    private String key;
    private String otherInfo;
    /**
     * select is not set by either constructor and starts false.
     */
    private boolean select;

    /**
     * Leaves every field at its default: id 0, strings null, select false.
     */
    public BaseSpinnerVO() {
    }

    public BaseSpinnerVO(int id, String name, String key, String otherInfo) {
        this.id = id;
        this.name = name;
        this.key = key;
        this.otherInfo = otherInfo;
    }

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The text shown in the grid windows and appended to addresses: the name.
     */
    @Override
    public String toString() {
        // Returns null when name is unset, so appending this item to text adds "null".
        return name;
    }
}
