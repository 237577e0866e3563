package com.jalreria.erp.vo.response;


public class ResponseRetailQueryVO {
    private boolean state;
    private String msg;
    /**
     * extend is a primitive int that reads 0 when unset; data is an untyped Object that callers
     * must cast.
     */
    private int extend;
    private Object data;

    public boolean isState() {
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

    public int getExtend() {
        return extend;
    }

    public void setExtend(int extend) {
        this.extend = extend;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
