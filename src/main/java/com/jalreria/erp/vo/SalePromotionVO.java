package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * money is text, and no setter checks that it is numeric, so callers parse it and handle failure.
 */
public class SalePromotionVO extends BaseVO implements Serializable {
    private String sp_line;
    private boolean select;
    private String sub_type;
    private String type;
    private String money;
    private String context;

    public String getSp_line() {
        return sp_line;
    }

    public void setSp_line(String sp_line) {
        this.sp_line = sp_line;
    }

    /**
     * This flag is read through isSelect, so the bean property is "select". A new instance starts
     * with false.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
