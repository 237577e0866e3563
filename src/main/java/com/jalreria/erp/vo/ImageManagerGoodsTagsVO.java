package com.jalreria.erp.vo;

import java.io.Serializable;

public class ImageManagerGoodsTagsVO extends BaseVO implements Serializable {
    private String id;
    /**
     * pid is an int, so an unset parent reads as 0.
     */
    private int pid;
    private String tagName;
    private boolean check;

    /** Sent with a chosen tag: the tag's title as its parent tag name and as its name. */
    private String pTagName;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Named getpTagName, not getPTagName, because JavaBeans naming would map the latter to
     * "PTagName"; this keeps the property "pTagName".
     */
    public String getpTagName() {
        return pTagName;
    }

    public void setpTagName(String pTagName) {
        this.pTagName = pTagName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
