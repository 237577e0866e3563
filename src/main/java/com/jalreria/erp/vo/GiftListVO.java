package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Every value, including price, average_cost and stock, is a string and null until set. Callers
 * parse the numeric ones and must handle null or non-numeric text.
 */
public class GiftListVO extends BaseVO implements Serializable {
    private String name;
    private String code;
    private String price;
    /**
     * img_src and file_id are separate fields; setting one does not fill the other.
     */
    private String img_src;
    private String group_name;
    private String file_id;
    private String id;
    private String average_cost;
    /**
     * A field cannot be named class because that is a Java keyword.
     */
    private String class_name;
    private String stock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAverage_cost() {
        return average_cost;
    }

    public void setAverage_cost(String average_cost) {
        this.average_cost = average_cost;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
