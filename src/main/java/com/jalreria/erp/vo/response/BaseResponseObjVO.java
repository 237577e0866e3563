package com.jalreria.erp.vo.response;


public class BaseResponseObjVO {
    /**
     * response is an untyped Object, so check its type before casting.
     */
    private Object response;

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
