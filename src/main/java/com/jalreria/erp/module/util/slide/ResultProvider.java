/*
 * Marker type bounding the results that slide panel parts exchange.
 */
package com.jalreria.erp.module.util.slide;

public interface ResultProvider {
}
