/*
 * Handler run when a grid item is clicked, given that item's id.
 */
package com.jalreria.erp.module.consumer.home.own;

public interface ItemClickListener {
    void onAction(int id);
}
