package com.jalreria.erp.vo;

import java.io.Serializable;

public class GoodsTypeVO extends BaseVO implements Serializable {
    private String name;
    private String sortKey;
    /**
     * check is false until set; any selection state must be set explicitly on each instance.
     */
    private boolean check;
    /**
     * tid is a string, and sortKey is stored as given; nothing here derives one from the other.
     */
    private String tid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
