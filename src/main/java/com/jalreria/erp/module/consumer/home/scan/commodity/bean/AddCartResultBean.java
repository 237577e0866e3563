package com.jalreria.erp.module.consumer.home.scan.commodity.bean;

/**
 * Answer to adding a good to the cart: the new cart entry's id.
 */
public class AddCartResultBean {
    /**
     * The id stays null when the answer omits it, and it is kept as a string.
     */
    private String cart_id;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
