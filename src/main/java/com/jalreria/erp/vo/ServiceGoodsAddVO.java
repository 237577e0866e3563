package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * service_code and service_name are independent Strings. The class does not check that either is
 * present or that they match.
 */
public class ServiceGoodsAddVO extends BaseVO implements Serializable {
    private String service_code;
    private String id;
    private String service_name;
    private String remark;

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
