/*
 * Turns an item's raw money string into the text to display.
 */
package com.jalreria.erp.module.consumer.home.own.deposit.impl;

public interface StringTransfer<T> {
    String transform(T t, String money);
}
