package com.jalreria.erp.util.creator;

/**
 * Supplies data of type D; the same contract as the attacher's provider.
 */
public interface DataProvider<D> extends com.jalreria.erp.util.attacher.DataProvider<D> {
}
