package com.jalreria.erp.vo.response;


public class BaseResponseErrorVO {
    /**
     * This holds only a message string, and it is null until set.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
