/*
 * Groups one AuthInfoUserVO, one AuthInfoCompanyVO, one AuthInfoPlanVO and a ResponseLoginInVO
 * into a single Serializable value, each reached through its own getter and setter. Nothing is
 * created eagerly, so every part is null until set; configs is package-private rather than
 * private, so code in this package can also assign it directly.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.vo.response.ResponseLoginInVO;

import java.io.Serializable;

/**
 * @ClassName :  AuthInfoVO
 */
public class AuthInfoVO extends BaseVO implements Serializable {

    private static final long serialVersionUID = -3492698127136770802L;

    private AuthInfoUserVO user;
    private AuthInfoCompanyVO company;
    private AuthInfoPlanVO plan;
    ResponseLoginInVO configs;

    public AuthInfoUserVO getUser() {
        return user;
    }

    public void setUser(AuthInfoUserVO user) {
        this.user = user;
    }

    public AuthInfoCompanyVO getCompany() {
        return company;
    }

    public void setCompany(AuthInfoCompanyVO company) {
        this.company = company;
    }

    public AuthInfoPlanVO getPlan() {
        return plan;
    }

    public void setPlan(AuthInfoPlanVO plan) {
        this.plan = plan;
    }

    public ResponseLoginInVO getConfigs() {
        return configs;
    }

    public void setConfigs(ResponseLoginInVO configs) {
        this.configs = configs;
    }

}
