package com.jalreria.erp.module.consumer.home.own.deposit;

/**
 * One deposit record of a month group: its date, business title and amount as the server sends
 * them. The month is not in the record itself; ListResult.toList copies it from the group.
 */
public class Data {
    /**
     * This is filled from the enclosing month group, not from the record's own JSON, so a record
     * read on its own has no month.
     */
    private String month;
    private String date;
    private String title;
    private String money;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
}
