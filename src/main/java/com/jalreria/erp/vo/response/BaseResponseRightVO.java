package com.jalreria.erp.vo.response;


public class BaseResponseRightVO {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
