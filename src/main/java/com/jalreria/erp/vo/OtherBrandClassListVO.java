package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Holds only an id and a name, both Strings that stay null until set.
 */
public class OtherBrandClassListVO extends BaseVO implements Serializable {
    private String id;
    private String name;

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
}
