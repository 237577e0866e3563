package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Several values come in related pairs: brand and brand_name, classes and classes_name, variety
 * and variety_name, tag and tagName, type and typeId. Setting one does not touch its partner.
 */
public class PolicyCreditVO extends BaseVO implements Serializable {
    private String id;
    /**
     * The only int field, so it reads 0 until set; every other field is a String that starts null.
     */
    private int isSeiko;
    private String classes_name;
    private String value;
    private String type;
    private String brand_name;
    private String variety_name;
    private String tagName;
    private String brand;
    private String classes;
    private String tag;
    private String variety;
    private String unit;
    /**
     * value, unit and limit are kept as text with no parsing or range check.
     */
    private String limit;
    private String typeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsSeiko() {
        return isSeiko;
    }

    public void setIsSeiko(int isSeiko) {
        this.isSeiko = isSeiko;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getVariety_name() {
        return variety_name;
    }

    public void setVariety_name(String variety_name) {
        this.variety_name = variety_name;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
