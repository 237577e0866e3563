package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Paper layout entry. paper and size are free Strings whose format is not checked, and preview_img
 * is held as given.
 */
public class PrintTemplatePaperVO extends BaseVO implements Serializable {
    private String id;
    private String type;
    private String name;
    private String paper;
    private String size;
    private String preview_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }
}
