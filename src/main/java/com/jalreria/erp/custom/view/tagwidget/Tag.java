package com.jalreria.erp.custom.view.tagwidget;

import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tag of a tag list: id, title, an optional value, checked state, and for a group its child
 * tags and whether the group is shown expanded.
 */
public class Tag extends BaseVO implements Serializable {

    private long id;
    private long pid;
    private String title;
    private String value;
    private boolean checked;
    private boolean expand;
    private ArrayList<Tag> children;

    public Tag() {
    }

    public Tag(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Tag(long id, String title, boolean checked) {
        this(id, title);
        this.checked = checked;
    }

    public Tag(long id, String title, String value) {
        this(id, title);
        this.value = value;
    }

    public Tag(long id, long pid, String title) {
        this(id, title);
        this.pid = pid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public ArrayList<Tag> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Tag> children) {
        this.children = children;
    }
}
