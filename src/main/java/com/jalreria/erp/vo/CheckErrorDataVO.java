/*
 * Holds one row of goods check data as strings. It pairs the stored goods quantity and weight with
 * a second quantity and weight in cNum and cWgt, each with its own unit field. Counts are read
 * through OtherUtil.formatDoubleKeep0 and weights through formatDoubleKeep3, applied on every get
 * while the fields keep the raw setter input. Units, ids, names, times and the merge fields come
 * back as set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class CheckErrorDataVO extends BaseVO
{
    private String user_id;
    
    private String bill_id;
    
    private String goods_id;
    
    private String goods_number;
    
    private String goods_weights;
    
    /**
     * The unit is stored apart from goods_weights and never applied by the getters, so the weight
     * string carries no unit and the two are read separately.
     */
    private String goods_weights_unit;
    
    private String goods_time;
    
    private String mergeType;
    
    /**
     * mergeType and hasMerge are free strings here, and no getter checks or combines them.
     */
    private String hasMerge;
    
    private String goods_type;
    
    /**
     * cNum and cWgt mirror goods_number and goods_weights and use the same helpers,
     * formatDoubleKeep0 and formatDoubleKeep3, so the two pairs read in matching forms.
     */
    private String cNum;
    
    private String cWgt;
    
    private String cWgtUnit;
    
    /**
     * employee and user_id are separate strings, and no link is kept between them.
     */
    private String employee;
    
    private String goods_name;
    
    private String goods_bar;
    
    public String getUser_id()
    {
        return user_id;
    }
    
    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }
    
    public String getBill_id()
    {
        return bill_id;
    }
    
    public void setBill_id(String bill_id)
    {
        this.bill_id = bill_id;
    }
    
    public String getGoods_id()
    {
        return goods_id;
    }
    
    public void setGoods_id(String goods_id)
    {
        this.goods_id = goods_id;
    }
    
    public String getGoods_number()
    {
        return OtherUtil.formatDoubleKeep0(goods_number);
    }
    
    public void setGoods_number(String goods_number)
    {
        this.goods_number = goods_number;
    }
    
    public String getGoods_weights()
    {
        return OtherUtil.formatDoubleKeep3(goods_weights);
    }
    
    public void setGoods_weights(String goods_weights)
    {
        this.goods_weights = goods_weights;
    }
    
    public String getGoods_weights_unit()
    {
        return goods_weights_unit;
    }
    
    public void setGoods_weights_unit(String goods_weights_unit)
    {
        this.goods_weights_unit = goods_weights_unit;
    }
    
    public String getGoods_time()
    {
        return goods_time;
    }
    
    public void setGoods_time(String goods_time)
    {
        this.goods_time = goods_time;
    }
    
    public String getMergeType()
    {
        return mergeType;
    }
    
    public void setMergeType(String mergeType)
    {
        this.mergeType = mergeType;
    }
    
    public String getHasMerge()
    {
        return hasMerge;
    }
    
    public void setHasMerge(String hasMerge)
    {
        this.hasMerge = hasMerge;
    }
    
    public String getGoods_type()
    {
        return goods_type;
    }
    
    public void setGoods_type(String goods_type)
    {
        this.goods_type = goods_type;
    }
    
    /**
     * The accessor names keep the lower-case c, as getcNum and setcNum, so any code that finds
     * these accessors by name has to use that exact spelling.
     */
    public String getcNum()
    {
        return OtherUtil.formatDoubleKeep0(cNum);
    }
    
    public void setcNum(String cNum)
    {
        this.cNum = cNum;
    }
    
    public String getcWgt()
    {
        return OtherUtil.formatDoubleKeep3(cWgt);
    }
    
    public void setcWgt(String cWgt)
    {
        this.cWgt = cWgt;
    }
    
    public String getcWgtUnit()
    {
        return cWgtUnit;
    }
    
    public void setcWgtUnit(String cWgtUnit)
    {
        this.cWgtUnit = cWgtUnit;
    }
    
    public String getEmployee()
    {
        return employee;
    }
    
    public void setEmployee(String employee)
    {
        this.employee = employee;
    }
    
    public String getGoods_name()
    {
        return goods_name;
    }
    
    public void setGoods_name(String goods_name)
    {
        this.goods_name = goods_name;
    }
    
    public String getGoods_bar()
    {
        return goods_bar;
    }
    
    public void setGoods_bar(String goods_bar)
    {
        this.goods_bar = goods_bar;
    }
    
}
