package com.jalreria.erp.vo;

import java.io.Serializable;

public class RankingEmployeeVO extends BaseVO implements Serializable {
    private String u_title;
    private String mobile;
    private String money;
    private String rank;
    private String photo;
    /**
     * sex is an int that defaults to 0 when absent, so 0 cannot be told apart from unset.
     */
    private int sex;
    private String count;
    /**
     * uid is a long, while most ids in these classes are Strings. money and count stay Strings and
     * need parsing by callers.
     */
    private long uid;

    public String getU_title() {
        return u_title;
    }

    public void setU_title(String u_title) {
        this.u_title = u_title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
