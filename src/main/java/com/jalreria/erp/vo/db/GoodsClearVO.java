package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = GoodsClearVO.TABLE_NAME)
public class GoodsClearVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "goods_clear";

    private boolean choose;

    /**
     * id is the primary key, so there is one row per id in goods_clear.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String title;

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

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
}
