package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintPublicWebResponseVO extends BaseVO implements Serializable {
    /**
     * Primitive flag, so an absent value reads as false. data is a raw String left for callers to
     * interpret.
     */
    private boolean error;
    private String data;
    private String message;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
