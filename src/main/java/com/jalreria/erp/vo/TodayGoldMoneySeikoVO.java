/*
 * Describes one row pairing an old and a new material, each with a code and a name, plus brand
 * code and name, a unit and two rule values. An int type field can be compared with the TYPE_TITLE
 * constant. The inner and outer rule getters are the only ones that reformat their values; the
 * rest return what was set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class TodayGoldMoneySeikoVO extends BaseVO {
    /**
     * Constant 1 for the type field; type starts at 0 in a new instance, so it only equals
     * TYPE_TITLE after setType(1) or setType(TYPE_TITLE).
     */
    public static final int TYPE_TITLE = 1;
    private String materialOld;
    private String materialOldName;
    private String materialNew;
    private String materialNewName;
    private String brand;//物料品牌
    private String brandName;
    private String unit;
    private String inner;//内部规则
    private String outer;//外部规则
    private int type;

    public String getMaterialOld() {
        return materialOld;
    }

    public void setMaterialOld(String materialOld) {
        this.materialOld = materialOld;
    }

    public String getMaterialOldName() {
        return materialOldName;
    }

    public void setMaterialOldName(String materialOldName) {
        this.materialOldName = materialOldName;
    }

    public String getMaterialNew() {
        return materialNew;
    }

    public void setMaterialNew(String materialNew) {
        this.materialNew = materialNew;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMaterialNewName() {
        return materialNewName;
    }

    public void setMaterialNewName(String materialNewName) {
        this.materialNewName = materialNewName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns inner passed through OtherUtil.formatDoubleKeep2, not the raw string given to
     * setInner; getOuter below does the same for outer, so stored and returned text can differ.
     */
    public String getInner() {
        return OtherUtil.formatDoubleKeep2(inner);
    }

    public void setInner(String inner) {
        this.inner = inner;
    }

    public String getOuter() {
        return OtherUtil.formatDoubleKeep2(outer);
    }

    public void setOuter(String outer) {
        this.outer = outer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
