package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = SearchConditionMainVO.TABLE_NAME)
public class SearchConditionMainVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "search_condition_main";

    /**
     * These fields are protected so subclasses can read them directly; id is the primary key of
     * search_condition_main.
     */
    @DatabaseField(id = true)
    protected int id;

    @DatabaseField
    protected String title;

    @DatabaseField
    protected int type;

    @DatabaseField
    protected int mode;

    /**
     * multiple and required are stored as ints, not booleans, and both read 0 when never set.
     */
    @DatabaseField
    protected int multiple;

    @DatabaseField
    protected int required;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }
}
