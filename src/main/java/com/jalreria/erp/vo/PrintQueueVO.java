package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PrintQueueVO extends BaseVO implements Serializable {
    private String ip;
    private String name;
    /**
     * count is stored apart from list, and nothing here keeps it equal to list.size().
     */
    private String count;
    private ArrayList<PrintQueueJobVO> list;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this object. It is null
     * until set.
     */
    public ArrayList<PrintQueueJobVO> getList() {
        return list;
    }

    public void setList(ArrayList<PrintQueueJobVO> list) {
        this.list = list;
    }
}
