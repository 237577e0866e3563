package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Ids and names are separate fields: shop_id/shop_name, brand_id/brand_name, class_id/classe_name,
 * tag/tagName, material/material_name, variety/variety_name, roleId/roleName. Setting one never
 * updates its partner, so callers must keep each pair consistent. weight, value, seiko and share
 * are strings and must be parsed before use.
 */
public class JobDiscountVO extends BaseVO implements Serializable {
    private String shop_id;
    private String class_id;
    private String brand_id;
    private String tag;
    private String id;
    private String brand_name;
    private String material_name;
    private String variety_name;
    private String roleName;
    private String shop_name;
    /**
     * Spelled classe_name; the getter and setter use the same spelling, and renaming it changes
     * the bean property name.
     */
    private String classe_name;
    private String tagName;
    private String weight;
    private String value;
    private String seiko;
    private String share;
    private String roleId;
    private String material;
    private String variety;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getVariety_name() {
        return variety_name;
    }

    public void setVariety_name(String variety_name) {
        this.variety_name = variety_name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getClasse_name() {
        return classe_name;
    }

    public void setClasse_name(String classe_name) {
        this.classe_name = classe_name;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSeiko() {
        return seiko;
    }

    public void setSeiko(String seiko) {
        this.seiko = seiko;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }
}
