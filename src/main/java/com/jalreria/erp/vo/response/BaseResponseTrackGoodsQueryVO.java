package com.jalreria.erp.vo.response;


public class BaseResponseTrackGoodsQueryVO {
    /**
     * state is a primitive boolean, so it reads false when never set.
     */
    private boolean state;
    private String msg;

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
}
