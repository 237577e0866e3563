/*
 * Carries one goods line of a recorded price change, with the earlier and later handwork fee and
 * price as strings. All four money getters read through OtherUtil.formatDoubleKeep2. In
 * ChangeGoodsPriceMainVO, by contrast, the getters for the new values use formatDoubleKeep0, so
 * the same stored input can read differently in the two classes. The setters store input
 * unchanged, and the name, barcode and id getters return their fields as set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ChangeGoodsPriceRecordDetailVO extends BaseVO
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
     * Formatting runs on each read, while the field keeps the raw string passed to
     * setSeikoCurrent.
     */
    public String getSeikoCurrent()
    {
        return OtherUtil.formatDoubleKeep2(seikoCurrent);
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
        return OtherUtil.formatDoubleKeep2(priceCurrent);
    }
    
    public void setPriceCurrent(String priceCurrent)
    {
        this.priceCurrent = priceCurrent;
    }
    
}
