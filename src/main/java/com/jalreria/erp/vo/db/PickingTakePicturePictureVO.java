/*
 * Maps one row of the ORMLite table picking_takepicture_picture onto four fields. pictureName is
 * marked as the id field, so it is the row key, while goodsId, mode and pictureId are plain
 * columns. ORMLite reads and writes the annotated fields, and the getters and setters expose those
 * same fields to other code without changing the values.
 */
package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 图片数据库VO
 */
@DatabaseTable(tableName = "picking_takepicture_picture")
public class PickingTakePicturePictureVO {
    //商品编号
    @DatabaseField
    private String goodsId;
    //索引，例如,以...照片命名
    @DatabaseField(id = true)
    private String pictureName;
    //模式,标签模式,新,旧,金料单
    @DatabaseField
    private int mode;
    //所属ID，例如商品编号，旧料
    @DatabaseField
    private String pictureId;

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }
}
