package com.jalreria.erp.vo.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

@DatabaseTable(tableName = GoodsPictureVO.TABLE_NAME)
public class GoodsPictureVO extends BaseVO implements Serializable {
    public static final String TABLE_NAME = "goods_picture";
}
