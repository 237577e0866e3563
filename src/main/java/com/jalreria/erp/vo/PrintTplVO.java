package com.jalreria.erp.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * No columnName is given on any field, so ORMLite uses the field names as column names. Renaming a
 * field renames its column.
 */
@DatabaseTable(tableName = PrintTplVO.TABLE_NAME)
public class PrintTplVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "printtpl";

    /**
     * Primary key of the printtpl table; ORMLite updates and deletes by it, so it must be set and
     * unique before saving.
     */
    @DatabaseField(id = true)
    private String template_id;

    @DatabaseField
    private String template_name;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }
}
