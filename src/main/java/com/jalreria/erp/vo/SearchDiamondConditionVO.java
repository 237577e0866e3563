package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * A bag of search conditions, all Strings with no defaults. An unset condition is null, and the
 * setters store whatever they get without trimming or normalising, so the reading code must handle
 * every condition being absent.
 */
public class SearchDiamondConditionVO extends BaseVO implements Serializable {
    private String mode;
    private String shopId;
    private String classId;
    private String variety;
    private String saleZones;
    private String wgtZones;
    private String wgtUnit;
    private String shape;
    private String color;
    private String clarity;
    private String cut;
    private String polish;
    private String symmetry;
    private String fluorescenceDegree;
    private String qualityName;
    private String certificate;
    private String code;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * shopId and classId are text, so compare them with equals, not ==.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    /**
     * saleZones and wgtZones are each a single String. Any multiple values have to be packed into
     * and split out of that text by the caller.
     */
    public String getSaleZones() {
        return saleZones;
    }

    public void setSaleZones(String saleZones) {
        this.saleZones = saleZones;
    }

    /**
     * wgtZones and wgtUnit are separate fields. Changing one leaves the other as it was, so the
     * caller keeps the two in step.
     */
    public String getWgtZones() {
        return wgtZones;
    }

    public void setWgtZones(String wgtZones) {
        this.wgtZones = wgtZones;
    }

    public String getWgtUnit() {
        return wgtUnit;
    }

    public void setWgtUnit(String wgtUnit) {
        this.wgtUnit = wgtUnit;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getPolish() {
        return polish;
    }

    public void setPolish(String polish) {
        this.polish = polish;
    }

    public String getSymmetry() {
        return symmetry;
    }

    public void setSymmetry(String symmetry) {
        this.symmetry = symmetry;
    }

    public String getFluorescenceDegree() {
        return fluorescenceDegree;
    }

    public void setFluorescenceDegree(String fluorescenceDegree) {
        this.fluorescenceDegree = fluorescenceDegree;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
