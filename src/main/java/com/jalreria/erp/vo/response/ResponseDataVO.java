package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.AreaRealVO;

import java.util.ArrayList;

public class ResponseDataVO {
    /**
     * data is null until set, not an empty list, so check it before iterating.
     */
    private ArrayList<AreaRealVO> data;

    public ArrayList<AreaRealVO> getData() {
        return data;
    }

    public void setData(ArrayList<AreaRealVO> data) {
        this.data = data;
    }
}
