package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = SearchConditionValueVO.TABLE_NAME)
public class SearchConditionValueVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "search_condition_value";

    /**
     * choose is not a column, so selections made on these rows are lost on reload; only id is
     * stored.
     */
    private boolean choose;

    @DatabaseField
    private int id;

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
