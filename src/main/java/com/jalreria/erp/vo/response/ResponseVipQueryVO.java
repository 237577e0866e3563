package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.VipVO;

public class ResponseVipQueryVO {
    private boolean state;
    /**
     * data is a single VipVO, not a list, and it is null until set.
     */
    private VipVO data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public VipVO getData() {
        return data;
    }

    public void setData(VipVO data) {
        this.data = data;
    }
}
