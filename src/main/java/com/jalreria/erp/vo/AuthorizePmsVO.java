package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One permission as an id and name pair; the leaf under AuthorizeMenuVO.
 */
public class AuthorizePmsVO extends BaseVO implements Serializable {
    private String pmsId;
    private String pmsName;

    public String getPmsId() {
        return pmsId;
    }

    public void setPmsId(String pmsId) {
        this.pmsId = pmsId;
    }

    public String getPmsName() {
        return pmsName;
    }

    public void setPmsName(String pmsName) {
        this.pmsName = pmsName;
    }
}
