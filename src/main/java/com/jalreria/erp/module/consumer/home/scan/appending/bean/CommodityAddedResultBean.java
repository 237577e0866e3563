package com.jalreria.erp.module.consumer.home.scan.appending.bean;

/**
 * Answer to adding a new good: the company, store and good ids to put it in the cart with.
 */
public class CommodityAddedResultBean {
    /**
     * All three are strings as sent and are used together. A key the answer omits leaves its field
     * null.
     */
    private String cid;
    private String sid;
    private String gid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
