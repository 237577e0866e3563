package com.jalreria.erp.module.common.home.content.stores.detail;

/**
 * One brand tag on the store detail screen: the brand's name and the colour its text is drawn in.
 */
public class BrandBean {

    private String name;
    /**
     * The brand name's text colour, as an int.
     */
    private int color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
