package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = GoodsBrandVO.TABLE_NAME)
public class GoodsBrandVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "brand";

    /**
     * brand_id is the primary key of the brand table: one row per brand id, and the id must be
     * non-null to store a row.
     */
    @DatabaseField(id = true)
    private String brand_id;

    @DatabaseField
    private String brand_name;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
