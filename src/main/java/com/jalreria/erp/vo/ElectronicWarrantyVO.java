package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * selected and primary are separate flags that both default to false. Nothing here stops several
 * items from being selected or primary at once.
 */
public class ElectronicWarrantyVO extends BaseVO implements Serializable {
    private String title;
    private boolean selected;
    private boolean primary;
    private String img;
    private String id;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
