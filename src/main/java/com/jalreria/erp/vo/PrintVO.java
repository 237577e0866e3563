package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrintVO extends BaseVO implements Serializable {
    /**
     * Links this printer to a print server by id; nothing here checks that the id exists.
     */
    private String server_id;
    /**
     * Defaults to false, so a new instance is unselected until setChoose(true) is called.
     */
    private boolean choose;
    private String name;
    private String stateHint;
    private String id;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStateHint() {
        return stateHint;
    }

    public void setStateHint(String stateHint) {
        this.stateHint = stateHint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
