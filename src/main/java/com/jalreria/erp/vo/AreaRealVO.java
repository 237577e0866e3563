package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One area item. hasChildren and check are plain flags and are false until set.
 */
public class AreaRealVO extends BaseVO implements Serializable {
    private String id;
    private String title;
    private boolean hasChildren;
    /**
     * check holds the selection state of this item only and is not passed on to children.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
