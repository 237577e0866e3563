package com.jalreria.erp.module.bean;

/**
 * Envelope of the lease document lists: {"data": [...]}.
 */
public class ResultBean<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
