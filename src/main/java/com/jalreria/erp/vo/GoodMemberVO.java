package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every value, including consumption and feedbackTime, is a string and null until set. Parse it
 * before doing arithmetic or date handling.
 */
public class GoodMemberVO extends BaseVO implements Serializable {
    private String memberMobile;
    private String memberId;
    private String memberName;
    private String consumption;
    private String feedbackTime;
    /**
     * Null until set. The getter and setter pass the same list object through, so callers share it
     * with this instance.
     */
    private ArrayList<GoodMemberClassesVO> classes;

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public ArrayList<GoodMemberClassesVO> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<GoodMemberClassesVO> classes) {
        this.classes = classes;
    }
}
