/*
 * Supplies a list row's left-top, left-bottom and right texts; provideId returns "0" unless it is
 * overridden.
 */
package com.jalreria.erp.layout.provider;

public interface ItemProvider {
    long DEFAULT_ID = 0;
    CharSequence provideLeftTop();
    CharSequence provideLeftBottom();
    CharSequence provideRight();

    default String provideId(){
        return String.valueOf(0);
    }
}
