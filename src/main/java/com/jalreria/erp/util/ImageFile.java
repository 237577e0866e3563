package com.jalreria.erp.util;

/**
 * 选中的一张图片（本地路径）
 */
public class ImageFile {

    /**
     * Null until setPath is called.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
