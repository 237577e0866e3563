package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintErrorVO extends BaseVO implements Serializable {
    private String type;
    private String description;
    /**
     * The accessors keep the underscore (getServer_id), so the property name derived from them is
     * server_id.
     */
    private String server_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }
}
