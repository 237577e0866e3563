/*
 * Holds one price-change record header as plain strings, covering a bill id, code and time and a
 * user's id and name, plus a selection flag. Every getter returns its field as set, with no
 * formatting, so bill_time1 keeps whatever text the caller supplied.
 */
package com.jalreria.erp.vo;

public class ChangeGoodsPriceRecordVO extends BaseVO
{
    private String bill_id;
    
    private String bill_code;
    
    private String bill_time1;
    
    /**
     * bill_user1 and bill_user1_name are stored independently, and nothing here keeps the name in
     * step with the id.
     */
    private String bill_user1;
    
    private String bill_user1_name;
    
    /**
     * 是否选中
     */
    private boolean isChoose;
    
    public String getBill_id()
    {
        return bill_id;
    }
    
    public void setBill_id(String bill_id)
    {
        this.bill_id = bill_id;
    }
    
    public String getBill_code()
    {
        return bill_code;
    }
    
    public void setBill_code(String bill_code)
    {
        this.bill_code = bill_code;
    }
    
    public String getBill_time1()
    {
        return bill_time1;
    }
    
    public void setBill_time1(String bill_time1)
    {
        this.bill_time1 = bill_time1;
    }
    
    public String getBill_user1()
    {
        return bill_user1;
    }
    
    public void setBill_user1(String bill_user1)
    {
        this.bill_user1 = bill_user1;
    }
    
    public String getBill_user1_name()
    {
        return bill_user1_name;
    }
    
    public void setBill_user1_name(String bill_user1_name)
    {
        this.bill_user1_name = bill_user1_name;
    }
    
    public boolean isChoose()
    {
        return isChoose;
    }
    
    public void setChoose(boolean isChoose)
    {
        this.isChoose = isChoose;
    }
    
}
