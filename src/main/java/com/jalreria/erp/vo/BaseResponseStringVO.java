package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Holds a whole reply as one unparsed String.
 */
public class BaseResponseStringVO extends BaseVO implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
