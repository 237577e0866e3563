package com.jalreria.erp.vo.response;

import java.util.ArrayList;

public class BaseReponseGetOrPostVO {
    /**
     * data is an untyped Object, so callers must cast or re-map it. message is a list that is null
     * until set.
     */
    private Object data;
    private boolean error;
    private ArrayList<String> message;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public ArrayList<String> getMessage() {
        return message;
    }

    public void setMessage(ArrayList<String> message) {
        this.message = message;
    }
}
