/*
 * Supplies three pieces of text for a left-top, left-bottom and right layout.
 */
package com.jalreria.erp.module.consumer.home.own.deposit.provider;

public interface ItemProvider {
    CharSequence provideLeftTop();

    CharSequence provideLeftBottom();

    CharSequence provideRight();
}
