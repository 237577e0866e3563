package com.jalreria.erp.module.common.home.content.head;

/**
 * One headline of notify/headlines: a title, an optional description line and the page it opens.
 */
public class HeadLine {

    private String title;
    /**
     * May be empty when the headline has no second line.
     */
    private String description;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
