/*
 * Holds a reported count, weight and money for a check, along with two employee fields, all as
 * strings. Reads run the three reported values through OtherUtil.formatDoubleKeep0,
 * formatDoubleKeep3 and formatDoubleKeep2 in that order. These match the count, weight and money
 * helpers used in CheckHandleVO, and the employee fields come back as set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class CheckInWindowVO extends BaseVO
{
    /**
     * 说-盘点数量
     */
    private String sayCount;
    
    /**
     * 说-盘点重量
     */
    private String sayWeight;
    
    /**
     * 说-盘点金额
     */
    private String sayMoney;
    
    /**
     * 盘点员工
     */
    private String user_id;
    
    /**
     * 盘点员工
     */
    private String employee;
    
    public String getSayCount()
    {
        return OtherUtil.formatDoubleKeep0(sayCount);
    }
    
    public void setSayCount(String sayCount)
    {
        this.sayCount = sayCount;
    }
    
    public String getSayWeight()
    {
        return OtherUtil.formatDoubleKeep3(sayWeight);
    }
    
    public void setSayWeight(String sayWeight)
    {
        this.sayWeight = sayWeight;
    }
    
    public String getSayMoney()
    {
        return OtherUtil.formatDoubleKeep2(sayMoney);
    }
    
    public void setSayMoney(String sayMoney)
    {
        this.sayMoney = sayMoney;
    }
    
    /**
     * user_id and employee carry the same existing description but are stored separately, and
     * nothing keeps them in step.
     */
    public String getUser_id()
    {
        return user_id;
    }
    
    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }
    
    public String getEmployee()
    {
        return employee;
    }
    
    public void setEmployee(String employee)
    {
        this.employee = employee;
    }
    
}
