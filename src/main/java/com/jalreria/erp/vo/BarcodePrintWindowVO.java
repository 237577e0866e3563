package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * One choice in the print window. choose and print are independent flags and both start false.
 */
public class BarcodePrintWindowVO extends BaseVO implements Serializable {
    private boolean choose;
    private String id;
    private String name;
    /**
     * status is free text and is not tied to either flag.
     */
    private String status;
    private boolean print;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }
}
