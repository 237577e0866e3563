package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * total, done, ignore and wait are independent Strings. The class keeps no relation among them, so
 * any check that the counts agree belongs to the caller.
 */
public class ReturnTaskMainVO extends BaseVO implements Serializable {
    private String member_id;
    private String remark;
    private String id;
    private String ignore;
    private String wait;
    private String title;
    private String total;
    private String done;
    private String created_at;
    private String user_name;
    private int type;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIgnore() {
        return ignore;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    /**
     * The accessor must keep the get prefix. Object.wait() is final, so a no-argument method named
     * wait() would not compile.
     */
    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * type is an int and reads as 0 when never set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
