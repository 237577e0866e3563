package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintXMLVO extends BaseVO implements Serializable {
    /**
     * An unset state reads as false, the same as an explicit false.
     */
    private boolean state;
    private String message;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
