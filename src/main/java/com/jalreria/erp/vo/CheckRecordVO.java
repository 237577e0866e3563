/*
 * Holds the header of one stock-check record for a list view: the check date, the display names of
 * the shop, depot and category filters, the names of the people involved, the opening, approval
 * and analysis times, and the record's id, code and type. Every accessor is a plain pass-through.
 * No getter here formats or converts its value, unlike the detail and delivery objects in this
 * package.
 */
package com.jalreria.erp.vo;

/**
 * 盘点单 盘点记录列表单个对象
 *
 */
public class CheckRecordVO extends BaseVO {

    /**
     * The date is kept as text and returned as set; no date formatting is applied, unlike the
     * times in DeliverGoodsFinishVO.
     */
    private String bill_date;//	盘点时间
    private String bill_shop_name;//	盘点门店名称
    private String bill_depot_name;//	盘点仓库名称
    /**
     * Each filter is stored only by its display name, so this object cannot be used to look the
     * category, brand, material, condition or variety back up by id.
     */
    private String bill_class_name;//	盘点品类名称
    private String bill_brand_name;//	盘点品牌名称
    private String bill_material_name;//	盘点材质名称
    private String bill_condition_name;//	盘点成色名称
    private String bill_variety_name;//	盘点类目名称
    /**
     * The handler, opener and approver are likewise held only as names.
     */
    private String bill_emplee_name;//	盘点经手人名称
    private String bill_memo;//	盘点备注
    private String bill_user1_name;//	盘点开单人姓名
    private String bill_user2_name;//	盘点审核人姓名
    /**
     * The opening, approval and analysis times are plain strings, and their order is not checked
     * against one another.
     */
    private String bill_time1;//	盘点开单时间
    private String bill_time2;//	盘点审核时间
    private String bill_timeAnalysis;//	盘点分析时间
    /**
     * The field name matches bill_id in CheckRecordDetailVO, and both are plain strings with no
     * type linking them.
     */
    private String bill_id;//	盘点记录id
    private String bill_code;//	盘点的编号
    /**
     * The type is kept as a String, so callers compare text values rather than a boolean or a
     * number.
     */
    private String is_offline;//	盘点类型

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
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

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }

    public String getBill_user1_name() {
        return bill_user1_name;
    }

    public void setBill_user1_name(String bill_user1_name) {
        this.bill_user1_name = bill_user1_name;
    }

    public String getBill_user2_name() {
        return bill_user2_name;
    }

    public void setBill_user2_name(String bill_user2_name) {
        this.bill_user2_name = bill_user2_name;
    }

    public String getBill_time1() {
        return bill_time1;
    }

    public void setBill_time1(String bill_time1) {
        this.bill_time1 = bill_time1;
    }

    public String getBill_time2() {
        return bill_time2;
    }

    public void setBill_time2(String bill_time2) {
        this.bill_time2 = bill_time2;
    }

    public String getBill_timeAnalysis() {
        return bill_timeAnalysis;
    }

    public void setBill_timeAnalysis(String bill_timeAnalysis) {
        this.bill_timeAnalysis = bill_timeAnalysis;
    }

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

    public String getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(String is_offline) {
        this.is_offline = is_offline;
    }
}
