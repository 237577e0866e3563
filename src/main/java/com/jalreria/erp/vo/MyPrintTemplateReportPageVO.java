package com.jalreria.erp.vo;

import java.util.ArrayList;

/**
 * Top of the template tree: a page holds data bands, and each band holds template objects.
 */
public class MyPrintTemplateReportPageVO extends BaseVO {
    /**
     * Starts empty, so getmListDataBrand returns a list on a new page unless setmListDataBrand was
     * given null.
     */
    private ArrayList<MyPrintTemplateDataBandVO> mListDataBrand = new ArrayList<MyPrintTemplateDataBandVO>();
    private String name;
    private float width;
    private float height;

    public ArrayList<MyPrintTemplateDataBandVO> getmListDataBrand() {
        return mListDataBrand;
    }

    public void setmListDataBrand(ArrayList<MyPrintTemplateDataBandVO> mListDataBrand) {
        this.mListDataBrand = mListDataBrand;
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
}
