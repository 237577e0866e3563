package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PushMessageChildVO extends BaseVO implements Serializable {
    /**
     * Event code as an int. An unset event reads as 0, which PushMessageVO.isConsumerEvent treats
     * as a non-consumer event.
     */
    private int event;
    private PushMessageParamsVO params;
    private String content;
    private ArrayList<String> msg;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public PushMessageParamsVO getParams() {
        return params;
    }

    public void setParams(PushMessageParamsVO params) {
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

    /**
     * Nested params. Its id is an int that defaults to 0, while bill_id and user_id are Strings
     * that stay null until set.
     */
    public static class PushMessageParamsVO extends BaseVO implements Serializable {
        private int id;
        private String bill_id;
        private String user_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

}
