package com.jalreria.erp.module.common.home.content;

/**
 * The server's network location of the device (map/net-location), used in place of positioning.
 */
public class Location {

    /**
     * Both stay 0 until the server's answer fills them.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
