package com.jalreria.erp.vo;

import java.util.ArrayList;

/**
 * Sits between MyPrintTemplateReportPageVO and the template objects: a page holds bands, and a
 * band holds MyPrintTemplateObjectVO entries.
 */
public class MyPrintTemplateDataBandVO extends BaseVO {
    /**
     * Starts as an empty list, so getmListObjectVO returns a list on a new band. Only
     * setmListObjectVO(null) makes it null.
     */
    private ArrayList<MyPrintTemplateObjectVO> mListObjectVO = new ArrayList<MyPrintTemplateObjectVO>();
    private String name;
    private float width;
    private float height;
    private String dataSource;
    private float top;

    public ArrayList<MyPrintTemplateObjectVO> getmListObjectVO() {
        return mListObjectVO;
    }

    /**
     * Stores the caller's list reference, so the band and the caller then share one list.
     */
    public void setmListObjectVO(ArrayList<MyPrintTemplateObjectVO> mListObjectVO) {
        this.mListObjectVO = mListObjectVO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
