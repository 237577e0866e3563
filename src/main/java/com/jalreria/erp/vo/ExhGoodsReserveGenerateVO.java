package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * number is not derived from list and does not change when list changes. list starts null, and
 * getList returns the stored list itself.
 */
public class ExhGoodsReserveGenerateVO extends BaseVO implements Serializable {
    private ArrayList<ExhGoodsRecordVO> list;
    private String id;
    private String title;
    private String number;

    public ArrayList<ExhGoodsRecordVO> getList() {
        return list;
    }

    public void setList(ArrayList<ExhGoodsRecordVO> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
