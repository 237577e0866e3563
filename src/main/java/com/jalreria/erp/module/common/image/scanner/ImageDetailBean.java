package com.jalreria.erp.module.common.image.scanner;

import java.io.Serializable;

/**
 * One picture of ImageDetailActivity's pager: the full path, an optional thumbnail shown first,
 * and its type (0 a local file with a play button, 1 a server picture). Serializable because the
 * list travels in the Intent.
 */
public class ImageDetailBean implements Serializable {

    /**
     * Every field must stay Serializable, since the list travels in the Intent.
     */
    private String path;
    private String thumbnailPath;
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
