/*
 * Maps the goods_quality table through ORMLite, one row per material keyed by material_id. It
 * turns a row into a GoodsQualityStyleAdapterVO, preferring the alias as the display name. The id
 * getter returns a reformatted id, while the adapter builder passes the raw stored id.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.utils.OtherUtil;

/**
 * 五大类颜色等级
 */
@DatabaseTable(tableName = "goods_quality")
public class GoodsQualityVO{
	
	public static final String TABLE_NAME = "goods_quality";

	/**
	 * ORMLite primary key, so material_id must be unique per row.
	 */
	@DatabaseField(id = true)
    private String material_id;

    @DatabaseField
    private String material_name;
    
    //Material_id(30-金，40-铂，50-银，60-Pt950,70-Pd950)
    @DatabaseField
    private int material_type;

    @DatabaseField
    private String material_aliases;
    
    // 品牌编码
    @DatabaseField
    private String material_old;
    
    /**
     * Formats through OtherUtil.formatDoubleKeep0 on each read; the stored id, and the one handed
     * to the adapter, stay unformatted.
     */
    public String getMaterial_id() {
		return OtherUtil.formatDoubleKeep0(material_id);
	}

	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public int getMaterial_type() {
		return material_type;
	}

	public void setMaterial_type(int material_type) {
		this.material_type = material_type;
	}

	public String getMaterial_aliases() {
		return material_aliases;
	}

	public void setMaterial_aliases(String material_aliases) {
		this.material_aliases = material_aliases;
	}

	public String getMaterial_old() {
		return material_old;
	}

	public void setMaterial_old(String material_old) {
		this.material_old = material_old;
	}

	public GoodsQualityStyleAdapterVO getGoodsQualityStyleAdapterVO() {
		// TextUtils.isEmpty is true for null or zero-length text, so an alias of null or "" falls
		// back to material_name. For example, alias "" with name "A" yields "A", while a
		// whitespace-only alias is still used as the name.
		String name = TextUtils.isEmpty(material_aliases) ? material_name : material_aliases;
		return new GoodsQualityStyleAdapterVO(material_id, name, material_type);
	}
}
