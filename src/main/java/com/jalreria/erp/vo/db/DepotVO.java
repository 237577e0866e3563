/*
 * Maps one row of the ORMLite table depot, keyed by depot_id, with the name, code and shop id as
 * further columns; depot_memo is held only in memory. It implements Serializable directly rather
 * than extending BaseVO.
 */
package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = DepotVO.TABLE_NAME)
public class DepotVO implements Serializable {
    public static final String TABLE_NAME = "depot";
    /**
     * Id
     */
    @DatabaseField(id = true)
    private String depot_id;

    /**
     * 名称
     */
    @DatabaseField
    private String depot_name;

    /**
     * 代码
     */
    @DatabaseField
    private String depot_code;

    /**
     * 门店id
     */
    @DatabaseField
    private String depot_shop;

    /**
     * 备注 (not stored)
     */
    private String depot_memo;

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getDepot_name() {
        return depot_name;
    }

    public void setDepot_name(String depot_name) {
        this.depot_name = depot_name;
    }

    public String getDepot_code() {
        return depot_code;
    }

    public void setDepot_code(String depot_code) {
        this.depot_code = depot_code;
    }

    public String getDepot_shop() {
        return depot_shop;
    }

    public void setDepot_shop(String depot_shop) {
        this.depot_shop = depot_shop;
    }

    public String getDepot_memo() {
        return depot_memo;
    }

    public void setDepot_memo(String depot_memo) {
        this.depot_memo = depot_memo;
    }

}
