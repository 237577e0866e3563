package com.jalreria.erp.net.factory.entity;

/**
 * 出错时的应答：data 为错误说明（有时为空），message 为提示
 */
public class CommonBean {

    /**
     * There are no setters; Gson fills these fields from the JSON by name.
     */
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
