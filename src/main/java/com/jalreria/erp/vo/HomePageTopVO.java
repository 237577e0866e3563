package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * price is text, not a number, and every field is null until set. title and name are separate
 * fields, so setting one leaves the other unchanged.
 */
public class HomePageTopVO extends BaseVO implements Serializable {
    private String id;
    private String price;
    private String name;
    private String photo;
    private String title;
    private String bar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }
}
