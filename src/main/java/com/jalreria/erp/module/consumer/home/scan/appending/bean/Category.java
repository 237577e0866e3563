package com.jalreria.erp.module.consumer.home.scan.appending.bean;

/**
 * A brand category a new good is filed under.
 */
public class Category {
    /**
     * id is a long and bid a String. They are separate keys and not interchangeable.
     */
    private long id;
    private String bid;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
