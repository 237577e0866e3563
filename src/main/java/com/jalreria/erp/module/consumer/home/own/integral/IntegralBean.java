package com.jalreria.erp.module.consumer.home.own.integral;

/**
 * One entry of the points change log: what it was for, when, and the points gained (positive) or
 * spent.
 */
public class IntegralBean {
    /**
     * // 变动说明
     */
    private String title;
    /**
     * // 变动时间
     */
    private String time;
    /**
     * // 变动积分
     */
    private int integral;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * This is a signed int, and the sign alone tells a gain from a spend, so a view must keep the
     * sign. The time stays the server's string.
     */
    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
