package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wrapper holding a primitive state flag, false when absent, and a payload in data. data stays
 * null unless set, so check state and null-check data before use.
 */
public class ReserveExhInfoVO extends BaseVO implements Serializable {
    private MainDataVO data;
    private boolean state;

    public MainDataVO getData() {
        return data;
    }

    public void setData(MainDataVO data) {
        this.data = data;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public static class MainListVO extends BaseVO implements Serializable {
        /**
         * Rows are held by reference: getRows returns the same list, so edits made by callers
         * change this object.
         */
        private ArrayList<ReserveQueryGoodsVO> rows;
        private String name;
        /**
         * num_0, num_1 and num_2 are separate Strings, and nothing here relates them to num or to
         * rows.size().
         */
        private String num_0;
        private String num_2;
        private String num_1;
        private String s_u_name;
        private String s_u_mobile;
        private String num;
        private String created_at;
        private String memo;
        private String c_name;

        public ArrayList<ReserveQueryGoodsVO> getRows() {
            return rows;
        }

        public void setRows(ArrayList<ReserveQueryGoodsVO> rows) {
            this.rows = rows;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum_0() {
            return num_0;
        }

        public void setNum_0(String num_0) {
            this.num_0 = num_0;
        }

        public String getNum_2() {
            return num_2;
        }

        public void setNum_2(String num_2) {
            this.num_2 = num_2;
        }

        public String getNum_1() {
            return num_1;
        }

        public void setNum_1(String num_1) {
            this.num_1 = num_1;
        }

        public String getS_u_name() {
            return s_u_name;
        }

        public void setS_u_name(String s_u_name) {
            this.s_u_name = s_u_name;
        }

        public String getS_u_mobile() {
            return s_u_mobile;
        }

        public void setS_u_mobile(String s_u_mobile) {
            this.s_u_mobile = s_u_mobile;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }
    }


    /**
     * Pairs one book record with its list of MainListVO entries; both stay null until set.
     */
    public static class MainDataVO extends BaseVO implements Serializable {
        private ReserveQueryMemberVO book;
        private ArrayList<MainListVO> list;

        public ReserveQueryMemberVO getBook() {
            return book;
        }

        public void setBook(ReserveQueryMemberVO book) {
            this.book = book;
        }

        public ArrayList<MainListVO> getList() {
            return list;
        }

        public void setList(ArrayList<MainListVO> list) {
            this.list = list;
        }
    }

}
