package com.jalreria.erp.module.common.home.content;

/**
 * A store on the map and in the store list: name, address, distance in metres from the point
 * asked about, and whether the store is authorized.
 */
public class Store extends MarkerBean {

    /**
     * The id, position and selection come from MarkerBean.
     */
    private String title;
    private String address;
    /**
     * Whole metres from the point the stores were asked for.
     */
    private int distance;
    private boolean authorized;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
