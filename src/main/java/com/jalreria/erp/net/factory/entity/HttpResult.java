package com.jalreria.erp.net.factory.entity;

/**
 * 接口应答的外层：code、message 和 data
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    /**
     * 把 401 应答的正文包成 code 为 401 的结果，由转换器变成 ResultException
     */
    public static HttpResult<Object> create401HttpResult(String body) {
        // data stays null; only code and message carry the 401 reply.
        HttpResult<Object> result = new HttpResult<>();
        result.code = 401;
        result.message = body;
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
