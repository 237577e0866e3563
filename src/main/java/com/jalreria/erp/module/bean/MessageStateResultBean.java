package com.jalreria.erp.module.bean;

/**
 * The server's envelope: {"state": true, "msg": "...", "data": ...}; data is null when state is false.
 */
public class MessageStateResultBean<T> {

    private boolean state;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
