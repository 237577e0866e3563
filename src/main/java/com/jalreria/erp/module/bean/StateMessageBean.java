package com.jalreria.erp.module.bean;

/**
 * Server answer with a state and the message to show when it failed: {"state": false, "msg": "..."}.
 */
public class StateMessageBean {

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
