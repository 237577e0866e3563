package com.jalreria.erp.vo;

import java.io.Serializable;

public class PagerVO extends BaseVO implements Serializable {
    /**
     * Primitive ints, so size and start read 0 until set, while sortField and sortType stay null
     * until set.
     */
    private int size;
    private int start;
    private String sortField;
    private String sortType;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
