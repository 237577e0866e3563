/*
 * Maps one row of the ORMLite table check_main, the header of a bill keyed by bill_id, through
 * fifteen persisted String columns holding ids, codes, dates and a child count. Each stored id has
 * an unannotated *_name companion for shop, depot, class, brand, material, condition, variety,
 * employee and user, and ORMLite never writes or loads these. After a query those names stay null
 * until a caller fills them. The class also implements Serializable, so every field declared here
 * travels when the object is serialized, including the names, choose and is_offline, even though
 * none of them reaches the table.
 */
package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

/**
 * Unlike DepotVO, this class has no TABLE_NAME constant, so the table name exists only in this
 * annotation and hand-written queries must repeat it.
 */
@DatabaseTable(tableName = "check_main")
public class DbCheckMainVO extends BaseVO implements Serializable {

    /**
     * Primary key and the only identifier: saving two objects with the same bill_id targets one
     * row, and bill_code, the next field, carries no key or uniqueness flag.
     */
    @DatabaseField(id = true)
    private String bill_id;

    @DatabaseField
    private String bill_code;

    /**
     * Dates and times are stored as plain text with no parsing, so their format is whatever the
     * caller sets, and sorting on this column is textual.
     */
    @DatabaseField
    private String bill_date;

    /**
     * This column and the other bill_* columns below it hold ids; the readable text for each goes
     * into the matching *_name field, which is kept only in memory.
     */
    @DatabaseField
    private String bill_depot;

    @DatabaseField
    private String bill_class;

    @DatabaseField
    private String bill_brand;

    @DatabaseField
    private String bill_material;

    @DatabaseField
    private String bill_condition;

    @DatabaseField
    private String bill_variety;

    @DatabaseField
    private String bill_shop;

    @DatabaseField
    private String bill_emplee;

    @DatabaseField
    private String bill_memo;

    @DatabaseField
    private String bill_user1;

    /**
     * Also plain text, so it is saved as given and no timestamp is filled in automatically.
     */
    @DatabaseField
    private String bill_time1;

    /**
     * Not a column: every new or loaded object starts with false, and the flag lives only in
     * memory and in serialized form.
     */
    private boolean choose;

    /**
     * A count stored as String, and nothing in this class keeps it in step with any detail rows.
     */
    @DatabaseField
    private String childrenCount;

    /**
     * bill_shop_name(String,门店名称)
     */
    private String bill_shop_name;

    /**
     * bill_depot_name(String,仓位名称)
     */
    private String bill_depot_name;

    /**
     * bill_class_name(String,品牌分类名称)
     */
    private String bill_class_name;

    /**
     * bill_brand_name(String,品牌名称)
     */
    private String bill_brand_name;

    /**
     * bill_material_name(String,材质名称)
     */
    private String bill_material_name;

    /**
     * bill_condition_name(String,成色名称)
     */
    private String bill_condition_name;

    /**
     * bill_variety_name(String,品种名称)
     */
    private String bill_variety_name;

    /**
     * bill_emplee_name(String,主营柜员名称)
     */
    private String bill_emplee_name;

    /**
     * bill_user1_name(String,开单人名称)
     */
    private String bill_user1_name;

    /**
     * bill_user2_name(String,交接人名称)
     */
    private String bill_user2_name;


    /**
     * Not annotated, so ORMLite ignores it and it cannot be used as a condition in queries against
     * check_main.
     */
    private String is_offline;


    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getBill_depot() {
        return bill_depot;
    }

    public void setBill_depot(String bill_depot) {
        this.bill_depot = bill_depot;
    }

    public String getBill_class() {
        return bill_class;
    }

    public void setBill_class(String bill_class) {
        this.bill_class = bill_class;
    }

    public String getBill_brand() {
        return bill_brand;
    }

    public void setBill_brand(String bill_brand) {
        this.bill_brand = bill_brand;
    }

    public String getBill_material() {
        return bill_material;
    }

    public void setBill_material(String bill_material) {
        this.bill_material = bill_material;
    }

    public String getBill_condition() {
        return bill_condition;
    }

    public void setBill_condition(String bill_condition) {
        this.bill_condition = bill_condition;
    }

    public String getBill_variety() {
        return bill_variety;
    }

    public void setBill_variety(String bill_variety) {
        this.bill_variety = bill_variety;
    }

    public String getBill_shop() {
        return bill_shop;
    }

    public void setBill_shop(String bill_shop) {
        this.bill_shop = bill_shop;
    }

    public String getBill_emplee() {
        return bill_emplee;
    }

    public void setBill_emplee(String bill_emplee) {
        this.bill_emplee = bill_emplee;
    }

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }

    public String getBill_user1() {
        return bill_user1;
    }

    public void setBill_user1(String bill_user1) {
        this.bill_user1 = bill_user1;
    }

    public String getBill_time1() {
        return bill_time1;
    }

    public void setBill_time1(String bill_time1) {
        this.bill_time1 = bill_time1;
    }

    /**
     * Boolean accessor, so JavaBeans introspection names this property choose.
     */
    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Returns the raw text, so callers that need a number have to parse it themselves and deal
     * with null or non-numeric values.
     */
    public String getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(String childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getBill_shop_name() {
        return bill_shop_name;
    }

    public void setBill_shop_name(String bill_shop_name) {
        this.bill_shop_name = bill_shop_name;
    }

    public String getBill_depot_name() {
        return bill_depot_name;
    }

    public void setBill_depot_name(String bill_depot_name) {
        this.bill_depot_name = bill_depot_name;
    }

    public String getBill_class_name() {
        return bill_class_name;
    }

    public void setBill_class_name(String bill_class_name) {
        this.bill_class_name = bill_class_name;
    }

    public String getBill_brand_name() {
        return bill_brand_name;
    }

    public void setBill_brand_name(String bill_brand_name) {
        this.bill_brand_name = bill_brand_name;
    }

    public String getBill_material_name() {
        return bill_material_name;
    }

    public void setBill_material_name(String bill_material_name) {
        this.bill_material_name = bill_material_name;
    }

    public String getBill_condition_name() {
        return bill_condition_name;
    }

    public void setBill_condition_name(String bill_condition_name) {
        this.bill_condition_name = bill_condition_name;
    }

    public String getBill_variety_name() {
        return bill_variety_name;
    }

    public void setBill_variety_name(String bill_variety_name) {
        this.bill_variety_name = bill_variety_name;
    }

    public String getBill_emplee_name() {
        return bill_emplee_name;
    }

    public void setBill_emplee_name(String bill_emplee_name) {
        this.bill_emplee_name = bill_emplee_name;
    }

    public String getBill_user1_name() {
        return bill_user1_name;
    }

    public void setBill_user1_name(String bill_user1_name) {
        this.bill_user1_name = bill_user1_name;
    }

    /**
     * Only a name is kept for this second user, with no matching id field, so the value comes from
     * callers and is never loaded from the table.
     */
    public String getBill_user2_name() {
        return bill_user2_name;
    }

    public void setBill_user2_name(String bill_user2_name) {
        this.bill_user2_name = bill_user2_name;
    }

    /**
     * Returns the in-memory String, which is null after a query since the field has no column.
     */
    public String getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(String is_offline) {
        this.is_offline = is_offline;
    }
}
