package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = PickingMarkPictureVO.TABLE_NAME)
public class PickingMarkPictureVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "picking_mark_picture";

    /**
     * 商品编号
     */
    @DatabaseField
    private String goodsId;

    /**
     * The picture name is the key, so one goods can own several rows here while each picture name
     * appears only once.
     */
    @DatabaseField(id = true)
    private String pictureName;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }
}
