package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class SmsTemplateParamsVO extends BaseVO implements Serializable {
    private String valueMode;
    private String value;
    private String index;
    private String key;

    public String getValueMode() {
        return valueMode;
    }

    public void setValueMode(String valueMode) {
        this.valueMode = valueMode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 序号减一 (a placeholder before this one was removed)
     */
    public void setIndexRedue() {
        // index is kept as text, so it is parsed, shifted and written back as a decimal string;
        // for example "3" becomes "2".
        this.index = "" + (OtherUtil.parseInt(index) - 1);
    }

    /**
     * 序号加一 (a placeholder was inserted before this one)
     */
    public void setIndexAdd() {
        // For example "3" becomes "4"; a null or non-numeric index gives whatever
        // OtherUtil.parseInt returns, plus one.
        this.index = "" + (OtherUtil.parseInt(index) + 1);
    }
}
