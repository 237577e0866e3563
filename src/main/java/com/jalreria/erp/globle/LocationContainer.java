/*
 * Keeps the last province, city and district names in one lazily created singleton. The push
 * methods write them and the matching pull methods read them back. Each name is null until it is
 * pushed, and each push replaces the previous value.
 */
package com.jalreria.erp.globle;

public class LocationContainer {
    private String provinceName;
    private String cityName;
    private String districtName;

    public static void pushProvinceName(String provinceName) {
        Holder.INSTANCE.provinceName = provinceName;
    }
    public static void pushCityName(String cityName) {
        Holder.INSTANCE.cityName = cityName;
    }
    public static void pushDistrictName(String districtName) {
        Holder.INSTANCE.districtName = districtName;
    }
    public static String pullProvinceName(){
        return Holder.INSTANCE.provinceName;
    }
    public static String pullCityName(){
        return Holder.INSTANCE.cityName;
    }
    public static String pullDistrictName(){
        return Holder.INSTANCE.districtName;
    }

    /**
     * The holder class loads on first use, so INSTANCE is created when any push or pull first
     * runs.
     */
    private static class Holder {
        private static LocationContainer INSTANCE = new LocationContainer();
    }
}
