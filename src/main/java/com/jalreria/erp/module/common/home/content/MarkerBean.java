package com.jalreria.erp.module.common.home.content;

import com.jalreria.erp.R;

/**
 * A point drawn on the home map: its id, position and whether it is the selected one, which
 * picks the pin drawn for it.
 */
public class MarkerBean {

    private String id;
    private double latitude;
    private double longitude;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The selected marker gets the big pin and every other marker the small one.
     */
    public int getDrawableId() {
        return selected ? R.drawable.ic_location_big : R.drawable.ic_location_small;
    }
}
