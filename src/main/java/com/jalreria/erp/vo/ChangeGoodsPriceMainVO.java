/*
 * Carries one goods row for a price change, holding the values before and after the change as
 * strings plus a checkbox flag. The getters for the earlier values, getSeikoOld and getPriceOld,
 * use OtherUtil.formatDoubleKeep2. The getters for the new values, getSeikoCurrent and
 * getPriceCurrent, use formatDoubleKeep0. So the old and new figures of one row are read through
 * different helpers, and the setters store input unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ChangeGoodsPriceMainVO extends BaseVO
{
    private String goods_name;
    
    /**
     * 商品条码
     */
    private String goods_bar;
    
    /**
     * 商品编号
     */
    private String goods_id;
    
    /**
     * 改前手工费
     */
    private String seikoOld;
    
    /**
     * 改后手工费
     */
    private String seikoCurrent;
    
    /**
     * 改前普通售价
     */
    private String priceOld;
    
    /**
     * 改后普通售价
     */
    private String priceCurrent;
    
    /**
     * 复选框是否选中
     */
    private boolean isChoose;
    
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
    
    public String getGoods_id()
    {
        return goods_id;
    }
    
    public void setGoods_id(String goods_id)
    {
        this.goods_id = goods_id;
    }
    
    public String getSeikoOld()
    {
        return OtherUtil.formatDoubleKeep2(seikoOld);
    }
    
    public void setSeikoOld(String seikoOld)
    {
        this.seikoOld = seikoOld;
    }
    
    /**
     * Reads through formatDoubleKeep0, not the formatDoubleKeep2 used by getSeikoOld, so code
     * comparing the old and new fee compares outputs of two different helpers.
     */
    public String getSeikoCurrent()
    {
        return OtherUtil.formatDoubleKeep0(seikoCurrent);
    }
    
    public void setSeikoCurrent(String seikoCurrent)
    {
        this.seikoCurrent = seikoCurrent;
    }
    
    public String getPriceOld()
    {
        return OtherUtil.formatDoubleKeep2(priceOld);
    }
    
    public void setPriceOld(String priceOld)
    {
        this.priceOld = priceOld;
    }
    
    public String getPriceCurrent()
    {
        return OtherUtil.formatDoubleKeep0(priceCurrent);
    }
    
    public void setPriceCurrent(String priceCurrent)
    {
        this.priceCurrent = priceCurrent;
    }
    
    public boolean isChoose()
    {
        return isChoose;
    }
    
    /**
     * Writes the isChoose field, which starts false. Together with isChoose() it forms a bean
     * property named choose.
     */
    public void setChoose(boolean isChoose)
    {
        this.isChoose = isChoose;
    }
    
}
