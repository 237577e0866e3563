package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * shop_id and shop_name are set separately, so changing the id leaves the stored name as it was.
 * Both accept null.
 */
public class ShopMemoVO extends BaseVO implements Serializable {
    private String memo;
    private String shop_id;
    private String id;
    private String shop_name;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
