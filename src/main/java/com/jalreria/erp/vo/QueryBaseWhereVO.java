package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One condition of QueryBaseVO.where. operate is a free String and is not checked against any set
 * of operators.
 */
public class QueryBaseWhereVO extends BaseVO implements Serializable {
    private String name;
    private String operate;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
