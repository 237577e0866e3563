package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * status and type are int, so an instance that never had them set reports 0, which cannot be told
 * apart from a real 0. The String fields start as null instead.
 */
public class ReturnNameListVO extends BaseVO implements Serializable {
    private String id;
    private String memberMobile;
    private String remark;
    private String member_id;
    private String memberName;
    private String typeName;
    private int status;
    private int type;
    private String memberCreate;
    private String visit_time;
    private String visit_user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * typeName is stored apart from type. Setting type does not update it, so callers set both
     * together.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMemberCreate() {
        return memberCreate;
    }

    public void setMemberCreate(String memberCreate) {
        this.memberCreate = memberCreate;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getVisit_user_name() {
        return visit_user_name;
    }

    public void setVisit_user_name(String visit_user_name) {
        this.visit_user_name = visit_user_name;
    }
}
