/*
 * Holds two supplier lists, each paired with a hash string for the m and v nodes. The class only
 * stores and returns these values, so the lists are shared by reference and are null until set.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.SupplierVO;

import java.util.ArrayList;

/**
 * 后台按给定字段传递的供货商信息
 */
public class ResponseMVVO {
    //m vip 节点
    private String m_hash;
    private ArrayList<SupplierVO>m_list;
    //v vip 节点
    private String v_hash;//String类型的md5
    private ArrayList<SupplierVO>v_list;

    public String getM_hash() {
        return m_hash;
    }

    public void setM_hash(String m_hash) {
        this.m_hash = m_hash;
    }

    public ArrayList<SupplierVO> getM_list() {
        return m_list;
    }

    public void setM_list(ArrayList<SupplierVO> m_list) {
        this.m_list = m_list;
    }

    /**
     * Nothing here checks that a hash matches its list.
     */
    public String getV_hash() {
        return v_hash;
    }

    public void setV_hash(String v_hash) {
        this.v_hash = v_hash;
    }

    public ArrayList<SupplierVO> getV_list() {
        return v_list;
    }

    public void setV_list(ArrayList<SupplierVO> v_list) {
        this.v_list = v_list;
    }
}
