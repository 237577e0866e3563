/*
 * Wraps any payload with session data read from the cache when the wrapper is created.
 */
package com.jalreria.erp.vo.request;

public class RequestVO {
    private RequestSessionsVO sessions;
    private Object data;
    public RequestVO(Object data) {
        this.sessions = new RequestSessionsVO();
        this.data = data;
    }
}
