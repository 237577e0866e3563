package com.jalreria.erp.vo.db;

import com.jalreria.erp.vo.BaseSpinnerVO;

public class AreaVO extends BaseSpinnerVO {
    /**
     * parentId is a primitive int, so an unset parent reads as 0 rather than null.
     */
    private int parentId;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
