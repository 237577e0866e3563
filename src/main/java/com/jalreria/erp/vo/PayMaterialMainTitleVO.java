package com.jalreria.erp.vo;

import java.io.Serializable;

public class PayMaterialMainTitleVO extends BaseVO implements Serializable {
    private String title;

    /**
     * Declaring this constructor removes the implicit no-argument one, so a title must be given.
     */
    public PayMaterialMainTitleVO(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
