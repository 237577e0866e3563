package com.jalreria.erp.module.business.home.own.lease.statics.detail.impl;

/**
 * The rent statistics query: the store, the date range and which date it applies to (typeDate),
 * and the tab (type) that reads it. Posted on the EventBus when the filter changes.
 */
public class Query {

    /**
     * The tab this query is meant for.
     */
    private int type;
    private String shopId;
    private String shopName;
    /**
     * Which of the document's dates the startTime to endTime range filters.
     */
    private int typeDate;
    private String startTime;
    private String endTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getTypeDate() {
        return typeDate;
    }

    public void setTypeDate(int typeDate) {
        this.typeDate = typeDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
