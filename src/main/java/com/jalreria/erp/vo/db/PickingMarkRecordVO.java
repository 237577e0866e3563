package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = PickingMarkRecordVO.TABLE_NAME)
public class PickingMarkRecordVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "picking_mark_record";

    /**
     * goodsId is the primary key, so there is at most one record per goods, and pictureTypeName
     * and upError belong to that single record.
     */
    @DatabaseField(id = true)
    private String goodsId;

    @DatabaseField
    private String pictureTypeName;

    @DatabaseField
    private String upError;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPictureTypeName() {
        return pictureTypeName;
    }

    public void setPictureTypeName(String pictureTypeName) {
        this.pictureTypeName = pictureTypeName;
    }

    public String getUpError() {
        return upError;
    }

    public void setUpError(String upError) {
        this.upError = upError;
    }
}
