/*
 * Maps one row of the ORMLite table goods_classe, keyed by classe_id, with the old id, name and
 * code as further columns. It can also produce a GoodsQualityStyleAdapterVO from its own values.
 * It neither extends BaseVO nor implements Serializable.
 */
package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.GoodsQualityStyleAdapterVO;

@DatabaseTable(tableName = GoodsClassVO.TABLE_NAME)
public class GoodsClassVO {


    public static final String TABLE_NAME = "goods_classe";
    /**
     * 旧商品大类Id
     */
    @DatabaseField
    private String classe_old;
    /**
     * 商品大类Id
     */
    @DatabaseField(id = true)
    private String classe_id;
    /**
     * 商品大类名称
     */
    @DatabaseField
    private String classe_name;
    /**
     * 商品大类代码
     */
    @DatabaseField
    private String classe_code;

    public String getClasse_id() {
        return classe_id;
    }

    public void setClasse_id(String classe_id) {
        this.classe_id = classe_id;
    }

    public String getClasse_name() {
        return classe_name;
    }

    public void setClasse_name(String classe_name) {
        this.classe_name = classe_name;
    }

    public String getClasse_code() {
        return classe_code;
    }

    public void setClasse_code(String classe_code) {
        this.classe_code = classe_code;
    }

    public String getClasse_old() {
        return classe_old;
    }

    public void setClasse_old(String classe_old) {
        this.classe_old = classe_old;
    }

    /**
     * Builds a new adapter on every call from classe_id and classe_name, with a constant 0 as the
     * third argument, so changes made to the returned object do not reach this one.
     */
    public GoodsQualityStyleAdapterVO getGoodsQualityStyleAdapterVO() {
        return new GoodsQualityStyleAdapterVO(classe_id, classe_name, 0);
    }
}
