package com.jalreria.erp.module.consumer.home.scan.commodity.bean;

import java.io.Serializable;

/**
 * A photo or video taken for a good: type 1 is a photo, 0 a video; a photo is its own thumbnail.
 */
public class MediaBean implements Serializable {
    /**
     * Serializable lets these be put in an Intent or Bundle, so every field added must be
     * serializable too.
     */
    private String path;
    private String thumbnailPath;
    /**
     * A new bean has type 0, a video, until it is set. Values other than 0 and 1 have no meaning
     * here.
     */
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
