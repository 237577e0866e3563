package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.SupplierVO;

import java.util.ArrayList;

public class ResponseSupplierVO {
    /**
     * This holds only the supplier list, which is null until set; there is no state flag.
     */
    private ArrayList<SupplierVO> data;

    public ArrayList<SupplierVO> getData() {
        return data;
    }

    public void setData(ArrayList<SupplierVO> data) {
        this.data = data;
    }
}
