/*
 * Supplies a value of type T each time provideData is called.
 */
package com.jalreria.erp.util.dialog.advertising

interface ImageDataProvider<T> {
    fun provideData(): T
}
