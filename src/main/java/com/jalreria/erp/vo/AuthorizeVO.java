/*
 * Maps rows of the authorize table through ORMLite annotations, pairing a menu id and name with a
 * permission id and name. pmsId is the primary key, so two objects with the same pmsId address the
 * same row; ORMLite relies on the implicit no-argument constructor to build instances when
 * reading.
 */
package com.jalreria.erp.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "authorize")
public class AuthorizeVO {
    @DatabaseField
    private String menuId;
    /**
     * 主键
     */
    @DatabaseField(id = true)
    private String pmsId;
    @DatabaseField
    private String menuName;
    @DatabaseField
    private String pmsName;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getPmsId() {
        return pmsId;
    }

    public void setPmsId(String pmsId) {
        this.pmsId = pmsId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getPmsName() {
        return pmsName;
    }

    public void setPmsName(String pmsName) {
        this.pmsName = pmsName;
    }


}
