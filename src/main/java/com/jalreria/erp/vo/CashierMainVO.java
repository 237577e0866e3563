/*
 * Holds one row of cashier bill data as plain string properties plus a selection flag, with each
 * value kept exactly as set. Only the two money reads, getBill_money and getBill_deposit_money,
 * pass the stored text through OtherUtil.formatDoubleKeep2, and they do so on each call; every
 * other getter returns its field unchanged. Because formatting happens on read and not on write,
 * each field holds the raw setter input. A value copied from one of the money getters into a
 * setter is therefore formatted again on the next read.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class CashierMainVO extends BaseVO
{
    private String bill_code;
    
    private String bill_type;
    
    private String bill_time1;
    
    private String memberName;
    
    private String memberMobile;
    
    private String bill_money;
    
    private String bill_user1_name;
    
    private String bill_pos_name;
    
    private String bill_id;
    
    private String bill_card;
    
    private String bill_deposit;
    
    private String bill_deposit_money;
    
    private String destory_parent;
    
    private String seller_main_name;
    
    /**
     * Primitive flag, so it starts false on a new instance. Its accessors are isChoose and
     * setChoose, which JavaBeans-style binding exposes as a property named choose rather than
     * isChoose.
     */
    private boolean isChoose;
    
    /**
     * sumSell and sumOld are returned as stored with no OtherUtil formatting, unlike the two money
     * fields.
     */
    private String sumSell;
    
    private String sumOld;
    
    public String getBill_code()
    {
        return bill_code;
    }
    
    public void setBill_code(String bill_code)
    {
        this.bill_code = bill_code;
    }
    
    public String getBill_type()
    {
        return bill_type;
    }
    
    public void setBill_type(String bill_type)
    {
        this.bill_type = bill_type;
    }
    
    public String getBill_time1()
    {
        return bill_time1;
    }
    
    public void setBill_time1(String bill_time1)
    {
        this.bill_time1 = bill_time1;
    }
    
    public String getMemberName()
    {
        return memberName;
    }
    
    public void setMemberName(String memberName)
    {
        this.memberName = memberName;
    }
    
    /**
     * Formats on every call and caches nothing, so the result follows the latest setBill_money.
     * For example, after setBill_money("12.5") this returns formatDoubleKeep2's output for "12.5"
     * rather than the string "12.5" itself.
     */
    public String getBill_money()
    {
        return OtherUtil.formatDoubleKeep2(bill_money);
    }
    
    public void setBill_money(String bill_money)
    {
        this.bill_money = bill_money;
    }
    
    public String getBill_user1_name()
    {
        return bill_user1_name;
    }
    
    public void setBill_user1_name(String bill_user1_name)
    {
        this.bill_user1_name = bill_user1_name;
    }
    
    public String getBill_pos_name()
    {
        return bill_pos_name;
    }
    
    public void setBill_pos_name(String bill_pos_name)
    {
        this.bill_pos_name = bill_pos_name;
    }
    
    public String getBill_id()
    {
        return bill_id;
    }
    
    public void setBill_id(String bill_id)
    {
        this.bill_id = bill_id;
    }
    
    public boolean isChoose()
    {
        return isChoose;
    }
    
    public void setChoose(boolean isChoose)
    {
        this.isChoose = isChoose;
    }
    
    public String getBill_card()
    {
        return bill_card;
    }
    
    public void setBill_card(String bill_card)
    {
        this.bill_card = bill_card;
    }
    
    public String getBill_deposit()
    {
        return bill_deposit;
    }
    
    public void setBill_deposit(String bill_deposit)
    {
        this.bill_deposit = bill_deposit;
    }
    
    /**
     * Uses the same formatDoubleKeep2 call as getBill_money, so both money values come out in one
     * form, while bill_deposit itself is returned raw.
     */
    public String getBill_deposit_money()
    {
        return OtherUtil.formatDoubleKeep2(bill_deposit_money);
    }
    
    public void setBill_deposit_money(String bill_deposit_money)
    {
        this.bill_deposit_money = bill_deposit_money;
    }
    
    public String getDestory_parent()
    {
        return destory_parent;
    }
    
    public void setDestory_parent(String destory_parent)
    {
        this.destory_parent = destory_parent;
    }
    
    public String getSeller_main_name()
    {
        return seller_main_name;
    }
    
    public void setSeller_main_name(String seller_main_name)
    {
        this.seller_main_name = seller_main_name;
    }
    
    public String getMemberMobile()
    {
        return memberMobile;
    }
    
    public void setMemberMobile(String memberMobile)
    {
        this.memberMobile = memberMobile;
    }
    
    public String getSumSell()
    {
        return sumSell;
    }
    
    public void setSumSell(String sumSell)
    {
        this.sumSell = sumSell;
    }
    
    public String getSumOld()
    {
        return sumOld;
    }
    
    public void setSumOld(String sumOld)
    {
        this.sumOld = sumOld;
    }
    
}
