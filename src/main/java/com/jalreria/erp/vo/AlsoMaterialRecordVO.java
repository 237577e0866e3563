/*
 * Holds one also-material record: ids, date, member, cash and bank amounts, discount, weights,
 * total money, price and a memo. Weight-type fields (weights, cashWeights) are formatted through
 * formatDoubleKeep3 on read. Money-type fields (cash, bank, cashDiscount, money, price) use
 * formatDoubleKeep2. Ids, date, memo and material name come back exactly as stored. isChoose is a
 * separate selection flag.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class AlsoMaterialRecordVO extends BaseVO {

    private String id;
    private String datetime;// 单据日期
    private String user_id;
    private String memberId;
    private String cash;// 现金
    private String cashDiscount;// 折价
    private String cashWeights;// 折重
    private String bank;// 银行
    private String memo;// 备注
    private String material_id;// 品类ID
    private String material_name;
    /**
     * The total is kept as its own field and is not computed here from weights and price. Setting
     * price or weights leaves money unchanged.
     */
    private String weights;// 称重
    private String money;// 折算总金额
    private String price;// 价格

    /**
     * Selection flag that starts false. Only isChoose and setChoose use it.
     */
    private boolean isChoose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getWeights() {
        // Formats the raw weight with three-place formatting on each read. cashWeights below uses
        // the same formatter.
        return OtherUtil.formatDoubleKeep3(weights);
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getCash() {
        // Cash and bank are both money values and use formatDoubleKeep2. The setters keep the raw
        // text.
        return OtherUtil.formatDoubleKeep2(cash);
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getBank() {
        return OtherUtil.formatDoubleKeep2(bank);
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCashWeights() {
        return OtherUtil.formatDoubleKeep3(cashWeights);
    }

    public void setCashWeights(String cashWeights) {
        this.cashWeights = cashWeights;
    }

    public String getCashDiscount() {
        return OtherUtil.formatDoubleKeep2(cashDiscount);
    }

    public void setCashDiscount(String cashDiscount) {
        this.cashDiscount = cashDiscount;
    }

    public String getMoney() {
        return OtherUtil.formatDoubleKeep2(money);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return OtherUtil.formatDoubleKeep2(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }


}
