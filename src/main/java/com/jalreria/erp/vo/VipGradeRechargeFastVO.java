/*
 * Describes one quick recharge rule for a membership grade: a money range from ruleMoneyMin to
 * ruleMoneyMax, a give mode and base amount, the grade type, and whether the rule is currently
 * chosen. The three amount getters reformat through OtherUtil.formatDoubleKeep2, while mode, ids
 * and the choice flag pass through unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class VipGradeRechargeFastVO extends BaseVO{
    private String ruleId;
    private String ruleMoneyMin;
    private String ruleMoneyMax;
    private String ruleGiveMode;
    private String ruleGiveRadix;
    private String typeId;
    /**
     * Exposed as isChoose()/setChoose(), so bean-based code sees a property named choose; it
     * starts false in a new instance.
     */
    private boolean isChoose;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleMoneyMin() {
        return OtherUtil.formatDoubleKeep2(ruleMoneyMin);
    }

    public void setRuleMoneyMin(String ruleMoneyMin) {
        this.ruleMoneyMin = ruleMoneyMin;
    }

    public String getRuleMoneyMax() {
        return OtherUtil.formatDoubleKeep2(ruleMoneyMax);
    }

    public void setRuleMoneyMax(String ruleMoneyMax) {
        this.ruleMoneyMax = ruleMoneyMax;
    }

    public String getRuleGiveMode() {
        return ruleGiveMode;
    }

    public void setRuleGiveMode(String ruleGiveMode) {
        this.ruleGiveMode = ruleGiveMode;
    }

    public String getRuleGiveRadix() {
        return OtherUtil.formatDoubleKeep2(ruleGiveRadix);
    }

    public void setRuleGiveRadix(String ruleGiveRadix) {
        this.ruleGiveRadix = ruleGiveRadix;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
