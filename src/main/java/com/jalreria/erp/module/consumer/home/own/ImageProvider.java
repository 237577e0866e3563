/*
 * Supplies an item icon either as a path or as a drawable resource id.
 */
package com.jalreria.erp.module.consumer.home.own;

public interface ImageProvider {
    String providePath();

    int provideResId();
}
