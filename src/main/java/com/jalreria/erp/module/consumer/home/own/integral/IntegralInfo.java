/*
 * Holds the points data that a summary carries: a running total, the balance available now, and a
 * link string. It has only getters and setters with no checks, so the ints default to 0 and the
 * link to null.
 */
package com.jalreria.erp.module.consumer.home.own.integral;

public class IntegralInfo {
    /**
     * // 累计积分
     */
    private int sum_integral;
    /**
     * // 当前可用积分
     */
    private int integral;
    /**
     * // 会员权益页特定链接
     */
    private String benefits;

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getSum_integral() {
        return sum_integral;
    }

    public void setSum_integral(int sum_integral) {
        this.sum_integral = sum_integral;
    }
}
