/*
 * Callback for an item click, receiving the item's provider and its layout.
 */
package com.jalreria.erp.module.consumer.home.own.deposit.impl;

public interface ItemClickProvider<T,V> {
    void onItemClick(T provider,V layout);
}
