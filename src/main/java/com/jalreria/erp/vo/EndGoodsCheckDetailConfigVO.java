package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Six attributes each have an Id field and a Name field, such as brandId with brandName and
 * priceTypeId with priceTypeName. The setters are independent, so changing an Id without its Name
 * leaves the pair inconsistent. Unset fields are null.
 */
public class EndGoodsCheckDetailConfigVO extends BaseVO implements Serializable {
    private String priceTypeName;
    private String brandName;
    private String priceTagName;
    private String materialName;
    private String conditionName;
    private String varietyName;
    /**
     * Ids are strings, so compare them with equals.
     */
    private String priceTagId;
    private String materialId;
    private String conditionId;
    private String varietyId;
    private String priceTypeId;
    private String brandId;

    public String getPriceTypeName() {
        return priceTypeName;
    }

    public void setPriceTypeName(String priceTypeName) {
        this.priceTypeName = priceTypeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPriceTagName() {
        return priceTagName;
    }

    public void setPriceTagName(String priceTagName) {
        this.priceTagName = priceTagName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    public String getPriceTagId() {
        return priceTagId;
    }

    public void setPriceTagId(String priceTagId) {
        this.priceTagId = priceTagId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(String varietyId) {
        this.varietyId = varietyId;
    }

    public String getPriceTypeId() {
        return priceTypeId;
    }

    public void setPriceTypeId(String priceTypeId) {
        this.priceTypeId = priceTypeId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
