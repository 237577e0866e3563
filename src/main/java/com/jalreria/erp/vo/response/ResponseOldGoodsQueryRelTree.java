package com.jalreria.erp.vo.response;


public class ResponseOldGoodsQueryRelTree {
    /**
     * All four fields are text and null until set; none is stored in a table.
     */
    private String id;
    private String rel_type;
    private String type;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRel_type() {
        return rel_type;
    }

    public void setRel_type(String rel_type) {
        this.rel_type = rel_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
