package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * id is an int (0 when unset), and choose is false until set. remark may stay null.
 */
public class InitBaseInfoCompanyVO extends BaseVO implements Serializable {
    private int id;
    private String name;
    private boolean choose;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
