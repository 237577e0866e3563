package com.jalreria.erp.module.user.login.entity;

import java.util.List;

/**
 * Reply of the user login (api/auth-info): code 200 on success, with the companies the user
 * belongs to.
 */
public class LoginData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CompaniesBean> companies;

        public List<CompaniesBean> getCompanies() {
            return companies;
        }

        public void setCompanies(List<CompaniesBean> companies) {
            this.companies = companies;
        }

        /**
         * A company the user can log into; domain is its company code.
         */
        public static class CompaniesBean {

            private int id;
            private String name;
            private String domain;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }
        }
    }
}
