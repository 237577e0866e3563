package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * done and number are strings, not a boolean or a count; parse them before testing or arithmetic.
 */
public class LabelPrintMainVO extends BaseVO implements Serializable {
    private String id;
    private String done;
    private String user_id;
    private String user_name;
    private String time;
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
