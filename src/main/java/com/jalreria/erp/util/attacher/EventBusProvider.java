/*
 * useEventBus answers true unless an implementer overrides it.
 */
package com.jalreria.erp.util.attacher;

public interface EventBusProvider {
    default boolean useEventBus() {
        return true;
    }
}
