/*
 * Attacher that only stores its component and runs an empty init. attach fetches it by passing its
 * own class to the inherited attach.
 */
package com.jalreria.erp.util.attacher;

import com.trello.navi2.NaviComponent;

public class EventBusAttacher extends NaviComponentAttacher {
    NaviComponent component;

    private EventBusAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        init();
    }

    private void init() {
    }

    public static EventBusAttacher attach(NaviComponent component) {
        return attach(EventBusAttacher.class, component);
    }
}
