package com.jalreria.erp.vo;

import java.io.Serializable;

public class QueryBaseVO extends BaseVO implements Serializable {
    private String table;
    private String fields;
    /**
     * Null until set. The array is stored and returned by reference, so callers share it.
     */
    private QueryBaseWhereVO[] where;

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public QueryBaseWhereVO[] getWhere() {
        return where;
    }

    public void setWhere(QueryBaseWhereVO[] where) {
        this.where = where;
    }
}
