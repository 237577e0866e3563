package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PushMessageChildVO extends BaseVO implements Serializable {
    private int event;

    private String params;

    private String content;

    private ArrayList<String> msg;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getMsg() {
        return msg;
    }

    public void setMsg(ArrayList<String> msg) {
        this.msg = msg;
    }
}
