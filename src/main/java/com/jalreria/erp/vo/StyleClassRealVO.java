/*
 * Holds one style-class entry as a serializable data object extending BaseVO. The variety fields
 * describe the class itself, while id, pid, title, match, canSelect, isCheck and hasChildren sit
 * beside them with no logic tying them to the variety fields. Every getter and setter reads or
 * writes its field unchanged. toString is the only member that builds anything, joining all
 * sixteen fields into one line.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class StyleClassRealVO extends BaseVO implements Serializable {

    /**
     * Fixed version id for Java serialization, with the same value as the one in StyleClassVO;
     * changing it makes instances written before the change fail to deserialize.
     */
    private static final long serialVersionUID = 5080346805787550587L;

    private int variety_id;
    private String variety_code;
    private String variety_name;
    private String variety_letter;
    /**
     * Held as an int here, whereas StyleClassVO keeps variety_type as a String, so values copied
     * between the two classes need converting.
     */
    private int variety_type;
    /**
     * Reached through isCheck()/setCheck(), so under JavaBeans naming the property is called
     * check, not isCheck; a new instance starts with false.
     */
    private boolean isCheck;
    private int id;
    /**
     * variety_parent is a String while pid is an int, and nothing in this class keeps the two in
     * step.
     */
    private String variety_parent;
    private String variety_pinyin;
    private String variety_description;
    private String variety_deleted_at;
    private String title;
    private int pid;
    private String match;
    private boolean canSelect;
    private boolean hasChildren;

    public int getVariety_id() {
        return variety_id;
    }

    public void setVariety_id(int variety_id) {
        this.variety_id = variety_id;
    }

    public String getVariety_code() {
        return variety_code;
    }

    public void setVariety_code(String variety_code) {
        this.variety_code = variety_code;
    }

    public String getVariety_name() {
        return variety_name;
    }

    public void setVariety_name(String variety_name) {
        this.variety_name = variety_name;
    }

    public String getVariety_letter() {
        return variety_letter;
    }

    public void setVariety_letter(String variety_letter) {
        this.variety_letter = variety_letter;
    }

    public int getVariety_type() {
        return variety_type;
    }

    public void setVariety_type(int variety_type) {
        this.variety_type = variety_type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVariety_parent() {
        return variety_parent;
    }

    public void setVariety_parent(String variety_parent) {
        this.variety_parent = variety_parent;
    }

    public String getVariety_pinyin() {
        return variety_pinyin;
    }

    public void setVariety_pinyin(String variety_pinyin) {
        this.variety_pinyin = variety_pinyin;
    }

    public String getVariety_description() {
        return variety_description;
    }

    public void setVariety_description(String variety_description) {
        this.variety_description = variety_description;
    }

    public String getVariety_deleted_at() {
        return variety_deleted_at;
    }

    public void setVariety_deleted_at(String variety_deleted_at) {
        this.variety_deleted_at = variety_deleted_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * Puts id first and then the fields in an order that differs from their declaration. String
     * fields are wrapped in single quotes, so a null one prints as 'null', while ints and booleans
     * print bare. Example: with id 3, variety_id 7 and no code set, the text starts
     * StyleClassRealVO{id=3, variety_id=7, variety_code='null'.
     */
    @Override
    public String toString() {
        return "StyleClassRealVO{" +
                "id=" + id +
                ", variety_id=" + variety_id +
                ", variety_code='" + variety_code + '\'' +
                ", variety_parent='" + variety_parent + '\'' +
                ", variety_name='" + variety_name + '\'' +
                ", variety_pinyin='" + variety_pinyin + '\'' +
                ", variety_letter='" + variety_letter + '\'' +
                ", variety_type=" + variety_type +
                ", variety_description='" + variety_description + '\'' +
                ", variety_deleted_at='" + variety_deleted_at + '\'' +
                ", title='" + title + '\'' +
                ", pid=" + pid +
                ", match='" + match + '\'' +
                ", canSelect=" + canSelect +
                ", isCheck=" + isCheck +
                ", hasChildren=" + hasChildren +
                '}';
    }
}
