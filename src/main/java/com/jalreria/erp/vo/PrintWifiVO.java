package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintWifiVO extends BaseVO implements Serializable {
    /**
     * Selection flag, false by default. ssid and name are separate Strings and may differ.
     */
    private boolean choose;
    private String ssid;
    private String name;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
