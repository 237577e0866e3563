package com.jalreria.erp.module.consumer.register.bean;

/**
 * Answer to a register request.
 */
public class RegisterResult {
    /**
     * This defaults to false, so an answer without it reads as failure, and msg may then be null.
     */
    private boolean state;
    private String msg;

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
