package com.jalreria.erp.module.common.home.content;

/**
 * One line of the home page's title lines (map/title-lines): title, description and the page it
 * opens.
 */
public class TitleLineBean implements TitleLineProvider {

    /**
     * Written through the setters and read only through the TitleLineProvider methods.
     */
    private String title;
    private String description;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String provideTitle() {
        return title;
    }

    @Override
    public String provideUrl() {
        return url;
    }

    @Override
    public String provideDescription() {
        return description;
    }
}
