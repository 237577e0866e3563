package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = PickingTakePictureRecordVO.TABLE_NAME)
public class PickingTakePictureRecordVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "picking_takepicture_record";

    @DatabaseField
    private String upError;

    /**
     * goodsId is the primary key, so this table keeps at most one record per goods.
     */
    @DatabaseField(id = true)
    private String goodsId;

    public String getUpError() {
        return upError;
    }

    public void setUpError(String upError) {
        this.upError = upError;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
