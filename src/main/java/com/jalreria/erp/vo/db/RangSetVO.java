package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

/**
 * The check-in range of the user (考勤范围), the same numbers as gpsMode: mode 0 any place, 1 within
 * range metres of centerLat/centerLng, 2 location and the Wi-Fi ssid, 3 the Wi-Fi ssid only. The table
 * holds one row: every save first deletes the old one.
 */
@DatabaseTable(tableName = RangSetVO.TABLE_NAME)
public class RangSetVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "rang_set";

    /**
     * centerLng, centerLat and range are stored as text, so they must be parsed before any
     * distance check.
     */
    @DatabaseField
    private String centerLng;

    @DatabaseField
    private String centerLat;

    @DatabaseField
    private String range;

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String ssid;

    /**
     * mode is a primitive int, so a row saved without setting it reads as 0, which the class
     * comment lists as any place.
     */
    @DatabaseField
    private int mode;

    @DatabaseField
    private String address;

    public String getCenterLng() {
        return centerLng;
    }

    public void setCenterLng(String centerLng) {
        this.centerLng = centerLng;
    }

    public String getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(String centerLat) {
        this.centerLat = centerLat;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
