/*
 * Stores one store id in a singleton so any caller can push it and read it later; pullId returns
 * null until pushId has run.
 */
package com.jalreria.erp.globle;

public class LocationStoreContainer {
    private String id;

    public static void pushId(String id) {
        Holder.INSTANCE.id = id;
    }

    public static String pullId() {
        return Holder.INSTANCE.id;
    }

    private static class Holder {
        private static LocationStoreContainer INSTANCE = new LocationStoreContainer();
    }
}
