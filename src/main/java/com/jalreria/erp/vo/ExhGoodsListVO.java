package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * data is null until set. getData returns the stored list itself, not a copy. state defaults to
 * false when unset.
 */
public class ExhGoodsListVO extends BaseVO implements Serializable {
    private boolean state;
    private ArrayList<ExhGoodsListDataVO> data;
    private String message;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<ExhGoodsListDataVO> getData() {
        return data;
    }

    public void setData(ArrayList<ExhGoodsListDataVO> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static, so it can be created without an ExhGoodsListVO instance. Serializing it also
     * serializes each ImageVO in goods.
     */
    public static class ExhGoodsListDataVO extends BaseVO implements Serializable {
        private ArrayList<ImageVO> goods;
        private String id;
        private String name;
        private String time;

        public ArrayList<ImageVO> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<ImageVO> goods) {
            this.goods = goods;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
