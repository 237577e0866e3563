package com.jalreria.erp.module.consumer.home.own.authentication;

/**
 * Shop area picked on the authentication screen, by province, city and district name.
 */
public class AreaBean {
    /**
     * Each part stays null until its setter runs. The three are set separately, so an area can be
     * partly picked.
     */
    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
