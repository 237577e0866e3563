package com.jalreria.erp.module.home.entity;

import com.jalreria.erp.vo.ExhGoodsRecordVO;

import java.util.List;

/**
 * Reply of goods/b2b/home/goods: the stock items of one page under response.data.
 */
public class HomeGoodsData {

    private boolean state;
    private ResponseBean response;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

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
