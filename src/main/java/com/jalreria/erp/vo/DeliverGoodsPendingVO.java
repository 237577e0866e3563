/*
 * Holds one pending delivery bill exchanged with a customer: ids and code, customer and contact
 * details, count, weight and amount, the user, lifecycle timestamps, status, auditor and memos,
 * plus an optional summary. Count, weight and amount are formatted on read, while the timestamps
 * and the remaining text fields are returned raw. The summary is a nested object carrying its own
 * totals with the same read-time formatting, and it stays null until setSummary is called.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 销售开送货待处理单 具体单据详情信息 对象
 *
 */
public class DeliverGoodsPendingVO extends BaseVO implements Serializable {

    private static final long serialVersionUID = 628946936363740529L;
    /**
     * id identifies this send or receive bill, while bill_id is the separate headquarters bill id;
     * the two are independent strings.
     */
    private String id;//	id
    private String code;//	发送单或接收单单号
    private String c_id;//	客户id
    private String bill_id;//	总部单据id
    private String company_name;//	客户名称
    private String company_domain;//	客户下级域名标示
    private String contact_mobile;//	联系人手机号
    private String contact_name;//	联系人姓名
    /**
     * Only these three figures are formatted in their getters: counts with formatDoubleKeep0,
     * weights with formatDoubleKeep3 and moneys with formatDoubleKeep2.
     */
    private String counts;//	数量
    private String weights;//	重量
    private String moneys;//	金额
    private String user_id;//	用户id
    private String user_name;//	用户名称
    /**
     * The lifecycle timestamps are kept and returned as plain text with no formatting, and their
     * order is not enforced.
     */
    private String created_at;//	创建时间
    private String sended_at;//	发货时间
    private String received_at;//	收货时间
    private String storaged_at;//	入库时间
    private String updated_at;//	更新时间
    /**
     * The status is a string value that is never interpreted here.
     */
    private String status;//	状态值
    private String audit_user;//	审核人id
    private String audit_user_name;//	审核人名称
    private String memo;//	备注
    private String audit_memo;//	审核备注
    private String a_memo;//	打印备注

    /**
     * This stays null until setSummary is called, so callers of getSummary must handle a missing
     * summary.
     */
    private DeliverGoodsPendingVO.DeliverGoodsSummaryVO summary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_domain() {
        return company_domain;
    }

    public void setCompany_domain(String company_domain) {
        this.company_domain = company_domain;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getCounts() {
        return OtherUtil.formatDoubleKeep0(counts);
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getWeights() {
        return OtherUtil.formatDoubleKeep3(weights);
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getMoneys() {
        return OtherUtil.formatDoubleKeep2(moneys);
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getSended_at() {
        return sended_at;
    }

    public void setSended_at(String sended_at) {
        this.sended_at = sended_at;
    }

    public String getReceived_at() {
        return received_at;
    }

    public void setReceived_at(String received_at) {
        this.received_at = received_at;
    }

    public String getStoraged_at() {
        return storaged_at;
    }

    public void setStoraged_at(String storaged_at) {
        this.storaged_at = storaged_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAudit_user() {
        return audit_user;
    }

    public void setAudit_user(String audit_user) {
        this.audit_user = audit_user;
    }

    public String getAudit_user_name() {
        return audit_user_name;
    }

    public void setAudit_user_name(String audit_user_name) {
        this.audit_user_name = audit_user_name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAudit_memo() {
        return audit_memo;
    }

    public void setAudit_memo(String audit_memo) {
        this.audit_memo = audit_memo;
    }

    public String getA_memo() {
        return a_memo;
    }

    public void setA_memo(String a_memo) {
        this.a_memo = a_memo;
    }

    public DeliverGoodsPendingVO.DeliverGoodsSummaryVO getSummary() {
        return summary;
    }

    public void setSummary(DeliverGoodsPendingVO.DeliverGoodsSummaryVO summary) {
        this.summary = summary;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * DeliverGoodsPendingVO and must be created through one, for example pending.new
     * DeliverGoodsSummaryVO(). Its totals are stored raw and formatted in the getters: number as a
     * count, money and the gold, stone, seiko and cost amounts as money, and weights and gWgt as
     * weights.
     */
    public class DeliverGoodsSummaryVO implements Serializable {

        private static final long serialVersionUID = -49400818726578775L;

        private String number;

        private String money;

        private String weights;

        private String sWgt;

        private String gWgt;

        private String goldMon;

        private String stoneMon;

        private String seikoMon;

        private String cost;

        public String getNumber() {
            return OtherUtil.formatDoubleKeep0(number);
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoney() {
            return OtherUtil.formatDoubleKeep2(money);
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getWeights() {
            return OtherUtil.formatDoubleKeep3(weights);
        }

        public void setWeights(String weights) {
            this.weights = weights;
        }

        /**
         * The accessor names keep the field's lowercase first letter (getgWgt, setgWgt) rather
         * than capitalising it.
         */
        public String getgWgt() {
            return OtherUtil.formatDoubleKeep3(gWgt);
        }

        public void setgWgt(String gWgt) {
            this.gWgt = gWgt;
        }

        public String getGoldMon() {
            return OtherUtil.formatDoubleKeep2(goldMon);
        }

        public void setGoldMon(String goldMon) {
            this.goldMon = goldMon;
        }

        public String getStoneMon() {
            return OtherUtil.formatDoubleKeep2(stoneMon);
        }

        public void setStoneMon(String stoneMon) {
            this.stoneMon = stoneMon;
        }

        public String getSeikoMon() {
            return OtherUtil.formatDoubleKeep2(seikoMon);
        }

        public void setSeikoMon(String seikoMon) {
            this.seikoMon = seikoMon;
        }

        public String getCost() {
            return OtherUtil.formatDoubleKeep2(cost);
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getsWgt() {
            return OtherUtil.formatDoubleKeep2(sWgt);
        }

        public void setsWgt(String sWgt) {
            this.sWgt = sWgt;
        }
    }

}
