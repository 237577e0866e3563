package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * id is an int, so an unset id reads as 0, not null. type_id and type_name, and aShop and
 * apply_shop, are separate fields that the class never syncs.
 */
public class ShopCostMainVO extends BaseVO implements Serializable {
    private int id;
    private String type_name;
    private String status;
    private String money;
    private String aShop;
    private String tShop;
    private String created_at;
    private String audit_at;
    private String aName;
    private String memo;
    private String audit_memo;
    private String apply_shop;
    private String target_shop;
    private String type_id;
    private boolean has_child;
    private String code;
    private String cName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * JavaBeans keeps "aShop" as the property name only because the getter is getaShop. If it were
     * renamed getAShop, the first two letters would both be upper case and the name would become
     * "AShop". The same holds for gettShop, getaName and getcName.
     */
    public String getaShop() {
        return aShop;
    }

    public void setaShop(String aShop) {
        this.aShop = aShop;
    }

    public String gettShop() {
        return tShop;
    }

    public void settShop(String tShop) {
        this.tShop = tShop;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAudit_at() {
        return audit_at;
    }

    public void setAudit_at(String audit_at) {
        this.audit_at = audit_at;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAudit_memo() {
        return audit_memo;
    }

    public void setAudit_memo(String audit_memo) {
        this.audit_memo = audit_memo;
    }

    public String getApply_shop() {
        return apply_shop;
    }

    public void setApply_shop(String apply_shop) {
        this.apply_shop = apply_shop;
    }

    public String getTarget_shop() {
        return target_shop;
    }

    public void setTarget_shop(String target_shop) {
        this.target_shop = target_shop;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * This primitive boolean is false until set and appears as bean property "has_child".
     */
    public boolean isHas_child() {
        return has_child;
    }

    public void setHas_child(boolean has_child) {
        this.has_child = has_child;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }
}
