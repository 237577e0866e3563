package com.jalreria.erp.vo.response;

import java.io.Serializable;

/**
 * Unlike the other base response classes shown, this one is Serializable.
 */
public class BaseResponseStringVO implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
