package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One job entry in PrintQueueVO's list. Every field, including status, is a free-form String whose
 * values are not checked here.
 */
public class PrintQueueJobVO extends BaseVO implements Serializable {
    private String id;
    private String name;
    private String pager;
    private String status;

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

    public String getPager() {
        return pager;
    }

    public void setPager(String pager) {
        this.pager = pager;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
