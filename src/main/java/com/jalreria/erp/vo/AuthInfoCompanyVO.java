package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Company entry. id is an int, so an unset id reads as 0, not null.
 */
public class AuthInfoCompanyVO extends BaseVO implements Serializable {
    private int id;
    private String company_name;
    private String domain;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
