package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * is_cover is a string, not a boolean, so callers compare its text. Every field is null until set.
 */
public class ImageVO extends BaseVO implements Serializable {
    private String id;
    private String file_id;
    private String type;
    private String is_cover;
    private String group;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_cover() {
        return is_cover;
    }

    public void setIs_cover(String is_cover) {
        this.is_cover = is_cover;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
