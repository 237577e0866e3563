package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Everything reachable from this object is also Serializable: the nested VOs and ArrayList. A new
 * field of a non-serializable type makes serializing a login result throw
 * NotSerializableException.
 */
public class LoginUserVo extends BaseVO implements Serializable {
    /**
     * Primitive int, so it reads 0 until set, and an unset code can't be told apart from a real 0.
     */
    private int code;
    private LoginUserDataVo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public LoginUserDataVo getData() {
        return data;
    }

    public void setData(LoginUserDataVo data) {
        this.data = data;
    }

    public static class CompanyVO extends BaseVO implements Serializable {
        private String domain;
        private String id;
        private String name;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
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
    }


    public static class LoginUserDataVo extends BaseVO implements Serializable {
        private String id;
        private String mobile;
        private String name;
        /**
         * Stays null until setCompanies is called, so an empty list and no list are different
         * states for callers.
         */
        private ArrayList<CompanyVO> companies;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<CompanyVO> getCompanies() {
            return companies;
        }

        public void setCompanies(ArrayList<CompanyVO> companies) {
            this.companies = companies;
        }
    }

}
