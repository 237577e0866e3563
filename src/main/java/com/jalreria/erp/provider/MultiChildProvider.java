package com.jalreria.erp.provider;

import java.util.List;

/**
 * A row that owns several child rows; null when it has none.
 */
public interface MultiChildProvider {

    /**
     * Callers must handle null, which means no children.
     */
    List<ChildItemProvider> provideChildren();
}
