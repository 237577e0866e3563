package com.jalreria.erp.vo;

import java.io.Serializable;

public class SerializablePicture extends BaseVO implements Serializable {
    private String picture;

    /**
     * Declaring this constructor removes the implicit no-arg one. Instances can only be built with
     * a picture value, which may be null.
     */
    public SerializablePicture(String picture) {
        this.picture = picture;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
