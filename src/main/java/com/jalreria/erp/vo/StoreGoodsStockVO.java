/*
 * Carries one stock row of old-item data (number, weight, name, code, id) plus a material name,
 * all as strings on top of BaseVO. Only the weight getter changes its value on the way out; every
 * other accessor stores or returns the string as given.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class StoreGoodsStockVO extends BaseVO {
    private String old_number;
    private String old_weight;
    private String old_name;
    private String old_code;
    private String old_id;
    private String material_name;

    public String getOld_number() {
        return old_number;
    }

    public void setOld_number(String old_number) {
        this.old_number = old_number;
    }

    /**
     * Returns the stored weight passed through OtherUtil.formatDoubleKeep3 rather than raw, so a
     * value read back can differ from the one handed to setOld_weight.
     */
    public String getOld_weight() {
        return OtherUtil.formatDoubleKeep3(old_weight);
    }

    public void setOld_weight(String old_weight) {
        this.old_weight = old_weight;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public String getOld_code() {
        return old_code;
    }

    public void setOld_code(String old_code) {
        this.old_code = old_code;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getOld_id() {
        return old_id;
    }

    public void setOld_id(String old_id) {
        this.old_id = old_id;
    }
}
