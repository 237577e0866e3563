/*
 * Holds one membership-grade rule as six strings: its id, mode, time, operation and operation
 * value, and the grade type it belongs to. Every getter returns its field as set, with no parsing
 * or checks, so the validity of these values rests on the code that fills them.
 */
package com.jalreria.erp.vo;

public class VipGradeManagerRuleVO extends BaseVO{
    private String ruleId;
    private String ruleMode;
    private String ruleTime;
    private String ruleOperate;
    private String ruleOperateValue;
    private String typeId;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleMode() {
        return ruleMode;
    }

    public void setRuleMode(String ruleMode) {
        this.ruleMode = ruleMode;
    }

    public String getRuleTime() {
        return ruleTime;
    }

    public void setRuleTime(String ruleTime) {
        this.ruleTime = ruleTime;
    }

    public String getRuleOperate() {
        return ruleOperate;
    }

    public void setRuleOperate(String ruleOperate) {
        this.ruleOperate = ruleOperate;
    }

    public String getRuleOperateValue() {
        return ruleOperateValue;
    }

    public void setRuleOperateValue(String ruleOperateValue) {
        this.ruleOperateValue = ruleOperateValue;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
