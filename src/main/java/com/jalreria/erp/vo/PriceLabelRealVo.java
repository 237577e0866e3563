package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Keys on a String id, while PriceLabelVO names its key tagId, so the two classes are not
 * interchangeable.
 */
public class PriceLabelRealVo extends BaseVO implements Serializable {
    private String id;
    private String tagName;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
