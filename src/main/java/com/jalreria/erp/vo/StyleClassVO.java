/*
 * Holds one style-class (variety) record as strings, an int id and a check flag on top of BaseVO,
 * in a serializable form. Each getter returns its field exactly as set, with no formatting or
 * checks.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class StyleClassVO extends BaseVO implements Serializable
{
    /**
     * Same numeric version id as StyleClassRealVO; Java serialization compares it when reading, so
     * changing it breaks reading instances written earlier.
     */
    private static final long serialVersionUID = 5080346805787550587L;
    private int variety_id;
    private String variety_code;
    private String variety_name;
    private String variety_aliases;
    private String variety_letter;
    /**
     * Kept as a String here, unlike the int variety_type in StyleClassRealVO, so moving values
     * between the two needs a conversion.
     */
    private String variety_type;
    private String variety_bar_symbol;
    private String variety_old;
    /**
     * Reached through isCheck()/setCheck(), so bean-based tools see a property named check; it
     * defaults to false.
     */
    private boolean isCheck;

    public int getVariety_id() {
        return variety_id;
    }

    public void setVariety_id(int variety_id) {
        this.variety_id = variety_id;
    }

    public String getVariety_code() {
        return variety_code;
    }

    public void setVariety_code(String variety_code) {
        this.variety_code = variety_code;
    }

    public String getVariety_name() {
        return variety_name;
    }

    public void setVariety_name(String variety_name) {
        this.variety_name = variety_name;
    }

    public String getVariety_aliases() {
        return variety_aliases;
    }

    public void setVariety_aliases(String variety_aliases) {
        this.variety_aliases = variety_aliases;
    }

    public String getVariety_letter() {
        return variety_letter;
    }

    public void setVariety_letter(String variety_letter) {
        this.variety_letter = variety_letter;
    }

    public String getVariety_type() {
        return variety_type;
    }

    public void setVariety_type(String variety_type) {
        this.variety_type = variety_type;
    }

    public String getVariety_bar_symbol() {
        return variety_bar_symbol;
    }

    public void setVariety_bar_symbol(String variety_bar_symbol) {
        this.variety_bar_symbol = variety_bar_symbol;
    }

    public String getVariety_old() {
        return variety_old;
    }

    public void setVariety_old(String variety_old) {
        this.variety_old = variety_old;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
