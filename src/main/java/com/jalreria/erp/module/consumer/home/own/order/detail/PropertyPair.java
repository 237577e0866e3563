package com.jalreria.erp.module.consumer.home.own.order.detail;

/**
 * A named value shown as one row of a detail screen; the tag carries the source object a row
 * may need on tap.
 */
public class PropertyPair {
    private String name;
    private String value;
    private Object tag;

    /**
     * Name and value are fixed at creation, and only the tag can change later.
     */
    public PropertyPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static PropertyPair create(String name, String value) {
        return new PropertyPair(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * This returns this so a tag can be chained, as in create(name, value).setTag(item).
     */
    public PropertyPair setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
