package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * total, done and ignore are kept as Strings and set separately. The class derives none from the
 * others and does not check them against each other.
 */
public class ReturnTaskRecordVO extends BaseVO implements Serializable {
    private String id;
    private int type;
    private String title;
    private String total;
    private String done;
    private String ignore;
    private String employee;
    private String created_at;
    private String end_user;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * type is an int and defaults to 0 when never set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getIgnore() {
        return ignore;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * end_user and end_time stay null until set, and the class does not require them to be set
     * together.
     */
    public String getEnd_user() {
        return end_user;
    }

    public void setEnd_user(String end_user) {
        this.end_user = end_user;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
