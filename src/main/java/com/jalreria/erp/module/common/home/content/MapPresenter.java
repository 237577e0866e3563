/*
 * Groups map operations (init, markers, stores, persons, locating) around a private AMap field.
 * Every method body is empty, so these calls have no effect.
 */
package com.jalreria.erp.module.common.home.content;

import com.amap.api.maps.AMap;

public class MapPresenter {
    private AMap map;


    public void init() {

    }

    public void queryMarkers() {

    }

    public void queryStores() {

    }

    public void queryPersons() {

    }

    public void locate() {

    }
}
