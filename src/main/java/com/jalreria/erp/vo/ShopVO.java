package com.jalreria.erp.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 门店 (one row of the "shop" base data the app downloads and keeps in the "shop" table)
 */
@DatabaseTable(tableName = ShopVO.TABLE_NAME)
public class ShopVO extends BaseVO implements Serializable {
    /**
     * The annotation reads the table name from this constant, so renaming it points ORMLite at a
     * different table; rows already stored stay in the old one.
     */
    public static final String TABLE_NAME = "shop";

    /**
     * shop_id is the primary key of the shop table, so it must be unique and non-null for a row to
     * be stored or found by id.
     */
    @DatabaseField(id = true)
    private String shop_id;

    @DatabaseField
    private String shop_name;

    @DatabaseField
    private String shop_code;

    @DatabaseField
    private String cashierState;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_code() {
        return shop_code;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }

    public String getCashierState() {
        return cashierState;
    }

    public void setCashierState(String cashierState) {
        this.cashierState = cashierState;
    }
}
