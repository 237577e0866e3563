/*
 * Holds the pricing inputs of one bought-back old gold item on top of the fields inherited from
 * RequestOldMaterialRegisterVO, and adds its own selection flag. Values arrive as strings through
 * the setters and are stored untouched. Most numeric getters hand them back through
 * OtherUtil.formatDoubleKeep2 and weights through OtherUtil.formatDoubleKeep3, while modes, the
 * trade line, units and a few money fields are returned as stored. Each setter and getter touches
 * only the field it names, so no call order is needed, and nothing here computes one value from
 * another.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.request.RequestOldMaterialRegisterVO;

/**
 * 回购黄金
 * @ClassName: BuyBackGoldVO 
 */
public class BuyBackGoldVO extends RequestOldMaterialRegisterVO {
	
	/**
	 * Selection flag for this item, read and written only through the overridden isChoose and
	 * setChoose below; it starts false.
	 */
	private boolean isChoose;


	/**
	 * Kept as an int, unlike the string settings around it, so it can be compared numerically; it
	 * reads 0 when never set.
	 */
	private int old_sale_mode;  //回购方式
	private String old_trade_line; //收购行
	private String old_depreciation_mode; //折旧方式
	private String old_depreciation_price; //折旧比例
	private String old_service_money;  //服务费
	private String old_loss_mode; //损耗方式
	private String old_loss_price; //损耗
	private String old_labor_money; //工费
	private String old_money;
	private String old_increment_mode;
	private String old_increment_price;
	
	
	/**
	 * The old_trade_* and old_back_* groups are independent fields, and no getter derives one from
	 * another. A caller that changes a weight or price must also set the matching money itself.
	 */
	private String old_trade_weight;//    克数
	private String old_trade_labor;//     工费
	private String old_trade_money;//   金额
	private String old_back_price;//  旧料的价格 
	private String old_back_weight;// 克数
	private String old_back_weight_unit;// 单位
	private String old_back_money;
	private String old_back_laber;
	private String old_labor_price;
	private String old_labor_unit;
    public int getOld_sale_mode() {
		return old_sale_mode;
	}

	public void setOld_sale_mode(int old_sale_mode) {
		this.old_sale_mode = old_sale_mode;
	}

    public String getOld_trade_line() {
        return old_trade_line;
    }

    public void setOld_trade_line(String old_trade_line) {
        this.old_trade_line = old_trade_line;
    }

    public String getOld_depreciation_mode() {
		return old_depreciation_mode;
	}

	public void setOld_depreciation_mode(String old_depreciation_mode) {
		this.old_depreciation_mode = old_depreciation_mode;
	}

	/**
	 * Returns OtherUtil.formatDoubleKeep2 applied to the stored string, so what a caller reads can
	 * differ from what was set; each getter below that calls this helper follows the same pattern.
	 */
	public String getOld_depreciation_price() {
		return OtherUtil.formatDoubleKeep2(old_depreciation_price);
	}

	public void setOld_depreciation_price(String old_depreciation_price) {
		this.old_depreciation_price = old_depreciation_price;
	}

	/**
	 * Returned exactly as set, without the formatting applied by the other money getters.
	 */
	public String getOld_service_money() {
		return old_service_money;
	}

	public void setOld_service_money(String old_service_money) {
		this.old_service_money = old_service_money;
	}

	public String getOld_loss_mode() {
		return old_loss_mode;
	}

	public void setOld_loss_mode(String old_loss_mode) {
		this.old_loss_mode = old_loss_mode;
	}

	public String getOld_loss_price() {
		return OtherUtil.formatDoubleKeep2(old_loss_price);
	}

	public void setOld_loss_price(String old_loss_price) {
		this.old_loss_price = old_loss_price;
	}

	public String getOld_labor_money() {
		return OtherUtil.formatDoubleKeep2(old_labor_money);
	}

	public void setOld_labor_money(String old_labor_money) {
		this.old_labor_money = old_labor_money;
	}

	public String getOld_money() {
		return OtherUtil.formatDoubleKeep2(old_money);
	}

	public void setOld_money(String old_money) {
		this.old_money = old_money;
	}

	public String getOld_increment_mode() {
		return old_increment_mode;
	}

	public void setOld_increment_mode(String old_increment_mode) {
		this.old_increment_mode = old_increment_mode;
	}

	public String getOld_increment_price() {
		return OtherUtil.formatDoubleKeep2(old_increment_price);
	}

	public void setOld_increment_price(String old_increment_price) {
		this.old_increment_price = old_increment_price;
	}

	/**
	 * Weights go through OtherUtil.formatDoubleKeep3 rather than the Keep2 helper used for prices
	 * and money, so the two kinds of value come back formatted differently.
	 */
	public String getOld_trade_weight() {
		return OtherUtil.formatDoubleKeep3(old_trade_weight);
	}

	public void setOld_trade_weight(String old_trade_weight) {
		this.old_trade_weight = old_trade_weight;
	}

	public String getOld_trade_labor() {
		return OtherUtil.formatDoubleKeep2(old_trade_labor);
	}

	public void setOld_trade_labor(String old_trade_labor) {
		this.old_trade_labor = old_trade_labor;
	}

	public String getOld_trade_money() {
		return OtherUtil.formatDoubleKeep2(old_trade_money);
	}

	public void setOld_trade_money(String old_trade_money) {
		this.old_trade_money = old_trade_money;
	}

	public String getOld_back_price() {
		return OtherUtil.formatDoubleKeep2(old_back_price);
	}

	public void setOld_back_price(String old_back_price) {
		this.old_back_price = old_back_price;
	}

	public String getOld_back_weight() {
		return OtherUtil.formatDoubleKeep3(old_back_weight);
	}

	public void setOld_back_weight(String old_back_weight) {
		this.old_back_weight = old_back_weight;
	}

	public String getOld_back_weight_unit() {
		return old_back_weight_unit;
	}

	public void setOld_back_weight_unit(String old_back_weight_unit) {
		this.old_back_weight_unit = old_back_weight_unit;
	}

	public String getOld_back_money() {
		return OtherUtil.formatDoubleKeep2(old_back_money);
	}

	public void setOld_back_money(String old_back_money) {
		this.old_back_money = old_back_money;
	}

	/**
	 * Returned raw, unlike getOld_trade_labor, so callers get the string exactly as it was set.
	 */
	public String getOld_back_laber() {
		return old_back_laber;
	}

	public void setOld_back_laber(String old_back_laber) {
		this.old_back_laber = old_back_laber;
	}

	public String getOld_labor_price() {
		return OtherUtil.formatDoubleKeep2(old_labor_price);
	}

	public void setOld_labor_price(String old_labor_price) {
		this.old_labor_price = old_labor_price;
	}

	public String getOld_labor_unit() {
		return old_labor_unit;
	}

	public void setOld_labor_unit(String old_labor_unit) {
		this.old_labor_unit = old_labor_unit;
	}

	/**
	 * Overrides the parent's accessor pair so the flag lives in this class's isChoose field; calls
	 * made through a RequestOldMaterialRegisterVO reference still read and write this field.
	 */
	@Override
	public boolean isChoose() {
		return isChoose;
	}

	@Override
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

}
