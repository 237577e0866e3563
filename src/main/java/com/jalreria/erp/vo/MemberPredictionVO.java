package com.jalreria.erp.vo;

import java.io.Serializable;

public class MemberPredictionVO extends BaseVO implements Serializable {
    private String title;
    private String id;
    /**
     * Primitive int, so it starts at 0 and an unset count reads as zero.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
