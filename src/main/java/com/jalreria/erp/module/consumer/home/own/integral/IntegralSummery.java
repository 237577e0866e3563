/*
 * Pairs the points info with its log entries, and derives the display value and link from the info
 * so callers need not null-check it.
 */
package com.jalreria.erp.module.consumer.home.own.integral;

import java.util.List;

public class IntegralSummery {
    private IntegralInfo info;
    private List<IntegralBean> logs;

    public List<IntegralBean> getLogs() {
        return logs;
    }

    public void setLogs(List<IntegralBean> logs) {
        this.logs = logs;
    }

    // 当前可用积分
    public String getValue() {
        // Returns an empty string, not null, so the result can go straight into a text view.
        if (info == null)
            return "";
        return String.valueOf(info.getIntegral());
    }

    public IntegralInfo getInfo() {
        return info;
    }

    public void setInfo(IntegralInfo info) {
        this.info = info;
    }

    public String getUrl() {
        // Unlike getValue, a missing info gives null here.
        if (info == null)
            return null;
        return info.getBenefits();

    }
}
