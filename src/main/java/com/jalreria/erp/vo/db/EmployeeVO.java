/*
 * Maps one row of the ORMLite table named by TABLE_NAME, keyed by user_id, but only eight fields
 * are columns: branch_id, branch_name, user_id, user_name, user_code, user_shop, user_tel and
 * user_state. The other profile fields carry no @DatabaseField, among them sex, role, dates,
 * address, display names, discount settings, signing state, cashier links, sortKey and isCheck. A
 * row read back therefore fills only those eight and leaves the rest null or false. Each field has
 * a plain getter and setter with no conversion, and because the class is Serializable the unstored
 * fields still travel when the object is serialized.
 */
package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

/**
 * ORMLite creates instances through the implicit no-argument constructor, so it must remain if
 * other constructors are added.
 */
@DatabaseTable(tableName = EmployeeVO.TABLE_NAME)
public class EmployeeVO extends BaseVO implements Serializable {

    /**
     * The class name and the table name differ, so raw SQL must use this constant's value rather
     * than anything derived from the class name.
     */
    public static final String TABLE_NAME = "user";


    /**
     * 性别: 0:未知 1:男 2:女
     */
    private String user_sex;
    /**
     * user_role (String,必须,用户角色;可选值:店长/柜长;02/柜员;01)
     */
    private String user_role;
    /**
     * user_branch (String,用户经营分支)
     */
    private String user_branch;
    /**
     * user_letter (String,用户简写)
     */
    private String user_letter;
    /**
     * user_super (String,用户角色,0=普通用户;1=超级用户)
     */
    private String user_super;
    /**
     * 入职时间yyyy-MM-dd
     */
    private String user_date;
    /**
     * 家庭住址
     */
    private String user_addr;
    /**
     * 备注
     */
    private String user_memo;
    /**
     * yyyy-MM-dd
     */
    private String user_birthday;
    /**
     * 分支名称
     */
    private String user_branch_name;
    /**
     * 角色名称
     */
    private String user_role_name;
    /**
     * 主营柜员(屏显名称)
     */
    private String user_shop_name;
    /**
     * 升降等级折扣
     */
    private String user_disValue;
    /**
     * 签名状态（0:无效 1:有效）
     */
    private String can_sign;
    /**
     * 折算方式
     */
    private String disType;

    /**
     * 复核人员1.2 多个用逗号隔开
     */
    private String user_execute_ps;

    /**
     * Stored column that is separate from the unstored user_branch and user_branch_name, so
     * setting those two changes nothing in the table's branch_id or branch_name.
     */
    @DatabaseField
    private String branch_id;
    /**
     * Stored alongside branch_id, and it is not derived from it, so each must be set on its own.
     */
    @DatabaseField
    private String branch_name;

    /**
     * Not stored, and its accessors are isCheck and setCheck, so JavaBeans introspection names the
     * property check rather than isCheck.
     */
    private boolean isCheck;
    /**
     * user_id (String,必须,用户编号)
     */
    @DatabaseField(id = true)
    private String user_id;

    /**
     * user_name (String,必须,用户名称)
     */
    @DatabaseField
    private String user_name;
    /**
     * 柜员编码(定价时作为报价员)
     */
    @DatabaseField
    private String user_code;

    /**
     * user_shop (String,必须,经营门店)
     */
    @DatabaseField
    private String user_shop;
    /**
     * user_tel (String,联系方式)
     */
    @DatabaseField
    private String user_tel;

    /**
     * user_state (String,必须,用户状态,0=店长;1=柜长;2=柜员)
     */
    @DatabaseField
    private String user_state;
    /**
     * 门店名称
     */
    private String shop_name;
    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 快速索引值
     */
    private String sortKey;
    /**
     * 是否是兼职人员
     */
    private String cashierState;
    /**
     * 兼职人员对应id
     */
    private String cashier_id;
    /**
     * 是否是兼职人员 名称
     */
    private String user_cashier_name;


    /**
     * Plain accessor pair for a stored column, with nothing between the field and the caller.
     */
    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    /**
     * False for every new or loaded object until setCheck is called, since the field has no
     * column.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(String user_shop) {
        this.user_shop = user_shop;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    /**
     * Kept as a String with no check against the values listed on the field, so any text given to
     * the setter is stored.
     */
    public String getUser_state() {
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    /**
     * shop_name and roleName have no columns, so after a query they stay null until a caller fills
     * them in.
     */
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getUser_branch() {
        return user_branch;
    }

    public void setUser_branch(String user_branch) {
        this.user_branch = user_branch;
    }

    public String getUser_letter() {
        return user_letter;
    }

    public void setUser_letter(String user_letter) {
        this.user_letter = user_letter;
    }

    public String getUser_super() {
        return user_super;
    }

    public void setUser_super(String user_super) {
        this.user_super = user_super;
    }

    public String getUser_date() {
        return user_date;
    }

    public void setUser_date(String user_date) {
        this.user_date = user_date;
    }

    public String getUser_addr() {
        return user_addr;
    }

    public void setUser_addr(String user_addr) {
        this.user_addr = user_addr;
    }

    public String getUser_memo() {
        return user_memo;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_branch_name() {
        return user_branch_name;
    }

    public void setUser_branch_name(String user_branch_name) {
        this.user_branch_name = user_branch_name;
    }

    public String getUser_role_name() {
        return user_role_name;
    }

    public void setUser_role_name(String user_role_name) {
        this.user_role_name = user_role_name;
    }

    public String getUser_shop_name() {
        return user_shop_name;
    }

    public void setUser_shop_name(String user_shop_name) {
        this.user_shop_name = user_shop_name;
    }

    /**
     * sortKey is never computed from user_name or anything else in this class, so it stays null
     * until this setter is called.
     */
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortKey() {
        return sortKey;
    }

    /**
     * The discount value is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    public String getUser_disValue() {
        return user_disValue;
    }

    public void setUser_disValue(String user_disValue) {
        this.user_disValue = user_disValue;
    }

    /**
     * can_sign is a String, so callers compare text rather than a boolean, and it is null until
     * set.
     */
    public String getCan_sign() {
        return can_sign;
    }

    public void setCan_sign(String can_sign) {
        this.can_sign = can_sign;
    }

    public String getDisType() {
        return disType;
    }

    public void setDisType(String disType) {
        this.disType = disType;
    }

    /**
     * The cashier link fields are in memory only, so an object loaded from the table returns null
     * here.
     */
    public String getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getUser_cashier_name() {
        return user_cashier_name;
    }

    public void setUser_cashier_name(String user_cashier_name) {
        this.user_cashier_name = user_cashier_name;
    }

    public String getCashierState() {
        return cashierState;
    }

    public void setCashierState(String cashierState) {
        this.cashierState = cashierState;
    }

    /**
     * Returns the whole joined text; splitting it into separate entries is left to callers.
     */
    public String getUser_execute_ps() {
        return user_execute_ps;
    }

    public void setUser_execute_ps(String user_execute_ps) {
        this.user_execute_ps = user_execute_ps;
    }
}
