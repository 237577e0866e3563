/*
 * Carries one material record: an int id, nine material strings and a selection flag. Each has a
 * getter and setter that store and return the value unchanged, with no formatting or validation.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class GemClassVO extends BaseVO implements Serializable {
    /**
     * Serialization version pin; changing it breaks reading instances written under the current
     * value.
     */
    private static final long serialVersionUID = 5080346805787550587L;

    /**
     * The only numeric field; as a primitive int it reads 0 when never set, so 0 and unset cannot
     * be told apart here.
     */
    private int material_id;
    private String material_code;
    private String material_name;
    private String material_aliases;
    private String material_letter;
    /**
     * material_type and material_type_sub are independent strings; nothing here checks that a sub
     * type matches its type.
     */
    private String material_type;
    private String material_condition;
    private String material_old;
    private String material_anchor;
    private String material_type_sub;

    /**
     * Not transient, so Java serialization keeps its state with the record. Bean tools see it as
     * property check through isCheck and setCheck, while field-based JSON mapping uses the name
     * isCheck.
     */
    private boolean isCheck;

    public int getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getMaterial_aliases() {
        return material_aliases;
    }

    public void setMaterial_aliases(String material_aliases) {
        this.material_aliases = material_aliases;
    }

    public String getMaterial_letter() {
        return material_letter;
    }

    public void setMaterial_letter(String material_letter) {
        this.material_letter = material_letter;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }

    public String getMaterial_condition() {
        return material_condition;
    }

    public void setMaterial_condition(String material_condition) {
        this.material_condition = material_condition;
    }

    public String getMaterial_old() {
        return material_old;
    }

    public void setMaterial_old(String material_old) {
        this.material_old = material_old;
    }

    public String getMaterial_anchor() {
        return material_anchor;
    }

    public void setMaterial_anchor(String material_anchor) {
        this.material_anchor = material_anchor;
    }

    public String getMaterial_type_sub() {
        return material_type_sub;
    }

    public void setMaterial_type_sub(String material_type_sub) {
        this.material_type_sub = material_type_sub;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
