package com.jalreria.erp.module.bean;

/**
 * Server answer that only says whether the call went through: {"state": true}.
 */
public class StateBean {

    private boolean state;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
