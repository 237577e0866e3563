package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Flat String holder. other_id, class_id and file_id are kept as text, so compare them with equals
 * rather than ==. Nothing here checks their format.
 */
public class RetailOtherGoodsVO extends BaseVO implements Serializable {
    private String other_name;
    private String sale_mode;
    private String sale;
    private String class_name;
    private String code;
    private String class_id;
    private String img_src;
    private String group_name;
    private String file_id;
    private String other_id;

    /**
     * other_name and other_id are set independently, so updating the id does not refresh the name.
     */
    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public String getSale_mode() {
        return sale_mode;
    }

    public void setSale_mode(String sale_mode) {
        this.sale_mode = sale_mode;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }
}
