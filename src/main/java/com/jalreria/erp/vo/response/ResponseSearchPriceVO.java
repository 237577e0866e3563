package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.SearchPriceVO;

import java.util.ArrayList;

public class ResponseSearchPriceVO {
    private boolean state;
    /**
     * data is null until set, and nothing here requires it to be present when state is true.
     */
    private ArrayList<SearchPriceVO> data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<SearchPriceVO> getData() {
        return data;
    }

    public void setData(ArrayList<SearchPriceVO> data) {
        this.data = data;
    }
}
