package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintPublicResponseVO extends BaseVO implements Serializable {
    /**
     * Primitive boolean: an unset status reads as false, the same as an explicit false.
     */
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
