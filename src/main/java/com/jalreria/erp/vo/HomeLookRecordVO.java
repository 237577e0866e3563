package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * All four values are strings and null until set. created_at is not parsed here, so ordering by it
 * needs parsing first.
 */
public class HomeLookRecordVO extends BaseVO implements Serializable {
    private String user_name;
    private String created_at;
    private String memo;
    private String shop_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
