package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * url and show_time are stored as raw text. Nothing here checks that url is well formed or that
 * show_time parses as a time.
 */
public class DevProcessVO extends BaseVO implements Serializable {
    private String id;
    private String url;
    private String show_time;
    private String title;
    private String description;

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

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
