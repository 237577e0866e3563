/*
 * A no-argument callback that a TrailPoint can hold and hand back through getAction.
 */
package com.jalreria.erp.module.common.home.content;

public interface TrailPointAction {
    void action();
}
