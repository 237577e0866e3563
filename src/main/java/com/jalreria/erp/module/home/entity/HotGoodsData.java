/*
 * Mutable holder shaped like a nested response: a boolean flag read and written through is_a and
 * set_a, and a ResponseBean whose data list carries ExhGoodsRecordVO records.
 */
package com.jalreria.erp.module.home.entity;

import com.jalreria.erp.vo.ExhGoodsRecordVO;

import java.util.List;

public class HotGoodsData {

    private boolean _a;
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public boolean is_a() {
        return _a;
    }

    public void set_a(boolean _a) {
        this._a = _a;
    }

    /**
     * Inner holder; data stays null until setData is called, so readers of getData must allow for
     * null.
     */
    public static class ResponseBean {

        private List<ExhGoodsRecordVO> data;

        public List<ExhGoodsRecordVO> getData() {
            return data;
        }

        public void setData(List<ExhGoodsRecordVO> data) {
            this.data = data;
        }
    }
}
