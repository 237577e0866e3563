/*
 * Maps the goods_style table through ORMLite, one row per variety keyed by variety_id. It builds a
 * GoodsQualityStyleAdapterVO from a row in the same shape as GoodsQualityVO. Unlike that class, it
 * extends BaseVO and always passes variety_name to the adapter, never the alias.
 */
package com.jalreria.erp.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.utils.OtherUtil;

/**
 * 材质实体类
 */
@DatabaseTable(tableName = "goods_style")
public class GoodsStyleVO extends BaseVO{
	
	public static final String TABLE_NAME = "goods_style";
	
	/**
	 * ORMLite primary key; each variety_id identifies exactly one row.
	 */
	@DatabaseField(id = true)
	private String variety_id;

    @DatabaseField
    private String variety_name;
    
    //产品类型
    @DatabaseField
    private int variety_type;

    @DatabaseField
    private String variety_aliases;
    
    // 品牌编码
    @DatabaseField
    private String variety_old;
    
    // 类型字母缩写
    @DatabaseField
    private String variety_letter;
    
	/**
	 * Reformats through OtherUtil.formatDoubleKeep0 on read, so the value seen here can differ
	 * from the raw id the adapter receives.
	 */
	public String getVariety_id() {
		return OtherUtil.formatDoubleKeep0(variety_id);
	}

	public void setVariety_id(String variety_id) {
		this.variety_id = variety_id;
	}

	public String getVariety_name() {
		return variety_name;
	}

	public void setVariety_name(String variety_name) {
		this.variety_name = variety_name;
	}

	public int getVariety_type() {
		return variety_type;
	}

	public void setVariety_type(int variety_type) {
		this.variety_type = variety_type;
	}

	public String getVariety_aliases() {
		return variety_aliases;
	}

	public void setVariety_aliases(String variety_aliases) {
		this.variety_aliases = variety_aliases;
	}
	
	/**
	 * Passes the raw variety_id and variety_name; variety_aliases and variety_letter are never
	 * consulted, even when an alias is set.
	 */
	public GoodsQualityStyleAdapterVO getGoodsQualityStyleAdapterVO() {
		return new GoodsQualityStyleAdapterVO(variety_id, variety_name, variety_type);
	}

	public String getVariety_old() {
		return variety_old;
	}

	public void setVariety_old(String variety_old) {
		this.variety_old = variety_old;
	}

	public String getVariety_letter() {
		return variety_letter;
	}

	public void setVariety_letter(String variety_letter) {
		this.variety_letter = variety_letter;
	}
}
