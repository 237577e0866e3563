package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data sits at two levels. The outer data is one ExhReserveListDataVO, and its own data field
 * holds the rows as ExhReserveListVO. Both start null, so check each level before reading rows.
 */
public class ExhReserverListResponseVO extends BaseVO implements Serializable {
    private boolean state;
    private ExhReserveListDataVO data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ExhReserveListDataVO getData() {
        return data;
    }

    public void setData(ExhReserveListDataVO data) {
        this.data = data;
    }

    /**
     * Static, so a row can be created without an outer response object.
     */
    public static class ExhReserveListVO extends BaseVO implements Serializable {
        /**
         * id is a long here, so an unset id reads as 0.
         */
        private long id;
        private String deposit;
        private String memberMobile;
        private String created_at;
        private String memberName;
        private String shop_name;
        private String user_name;
        private String delivery_at;
        private String code;
        /**
         * o_status defaults to 0 when unset.
         */
        private int o_status;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public void setMemberMobile(String memberMobile) {
            this.memberMobile = memberMobile;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getDelivery_at() {
            return delivery_at;
        }

        public void setDelivery_at(String delivery_at) {
            this.delivery_at = delivery_at;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getO_status() {
            return o_status;
        }

        public void setO_status(int o_status) {
            this.o_status = o_status;
        }
    }


    /**
     * per_page and total are ints that default to 0. total is not derived from the size of data,
     * so data can hold fewer rows than total.
     */
    public static class ExhReserveListDataVO extends BaseVO implements Serializable {
        private int per_page;
        private ArrayList<ExhReserveListVO> data;
        private int total;

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public ArrayList<ExhReserveListVO> getData() {
            return data;
        }

        public void setData(ArrayList<ExhReserveListVO> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
