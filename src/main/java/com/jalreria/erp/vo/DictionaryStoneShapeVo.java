package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Holds one id and att_name pair. id is text, so compare it with equals.
 */
public class DictionaryStoneShapeVo extends BaseVO implements Serializable {
    private String id;
    private String att_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAtt_name() {
        return att_name;
    }

    public void setAtt_name(String att_name) {
        this.att_name = att_name;
    }
}
