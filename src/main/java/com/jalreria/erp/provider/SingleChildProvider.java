package com.jalreria.erp.provider;

/**
 * A row that owns exactly one child row.
 */
public interface SingleChildProvider {

    /**
     * The one child row this row shows and hides.
     */
    ChildItemProvider provideChild();
}
