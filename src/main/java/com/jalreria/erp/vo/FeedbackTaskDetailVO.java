package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackTaskDetailVO extends BaseVO implements Serializable {
    /**
     * All four counts are strings and null until set. Parse them before adding or comparing.
     */
    private String total;
    private String done;
    private String ignore;
    private String wait;
    private ArrayList<FeedbackTaskDetailListVO> list;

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

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show here. Null until
     * set.
     */
    public ArrayList<FeedbackTaskDetailListVO> getList() {
        return list;
    }

    public void setList(ArrayList<FeedbackTaskDetailListVO> list) {
        this.list = list;
    }
}
