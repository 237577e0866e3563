package com.jalreria.erp.vo.response;


public class BaseResponseRightVO {
    /**
     * data is an untyped Object, so check its type before casting.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
