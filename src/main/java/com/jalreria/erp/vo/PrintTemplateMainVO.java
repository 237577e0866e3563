package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintTemplateMainVO extends BaseVO implements Serializable {
    private String id;
    private String name;
    private String type;
    /**
     * Width and height are Strings with no unit or numeric range enforced, so callers must parse
     * them and handle null.
     */
    private String origin_width;
    private String origin_height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrigin_width() {
        return origin_width;
    }

    public void setOrigin_width(String origin_width) {
        this.origin_width = origin_width;
    }

    public String getOrigin_height() {
        return origin_height;
    }

    public void setOrigin_height(String origin_height) {
        this.origin_height = origin_height;
    }
}
