package com.jalreria.erp.vo;

import java.io.Serializable;

public class RankingStyleVO extends BaseVO implements Serializable {
    /**
     * rank is an int here but a String in RankingEmployeeVO, and an unset rank reads as 0. money,
     * proportion and number are unparsed Strings.
     */
    private int rank;
    private String title;
    private String money;
    private String proportion;
    private String number;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
