package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class ResponseOldGoodsQueryWords extends BaseVO {
    private String title;
    /**
     * refs is a list of strings and stays null until set.
     */
    private ArrayList<String> refs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getRefs() {
        return refs;
    }

    public void setRefs(ArrayList<String> refs) {
        this.refs = refs;
    }
}
