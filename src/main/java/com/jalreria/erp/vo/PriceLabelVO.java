package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Holds only the tag key and name, with no remark field.
 */
public class PriceLabelVO extends BaseVO implements Serializable {
    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
