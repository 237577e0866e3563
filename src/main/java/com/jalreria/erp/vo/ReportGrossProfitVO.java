/*
 * Holds one gross profit line: a title, a money value, and two selection flags, one for the title
 * and one for the money. Only getMoney changes data, passing the stored text through
 * OtherUtil.formatDoubleKeep2.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportGrossProfitVO extends BaseVO {

    private String title;
    private String money;
    /**
     * Both flags default to false and are set independently of each other.
     */
    private boolean isTitleChoose;
    private boolean isMoneyChoose;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        // Formats on every read; the raw money text cannot be read back.
        return OtherUtil.formatDoubleKeep2(money);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isTitleChoose() {
        return isTitleChoose;
    }

    public void setTitleChoose(boolean titleChoose) {
        isTitleChoose = titleChoose;
    }

    public boolean isMoneyChoose() {
        return isMoneyChoose;
    }

    public void setMoneyChoose(boolean moneyChoose) {
        isMoneyChoose = moneyChoose;
    }
}
