/*
 * Holds one client-type flag in a lazily created singleton with three states: true after
 * pushBusiness, false after pushConsumer and null after pushUnlogin.
 */
package com.jalreria.erp.globle;

public class ClientStateContainer {
    private Boolean isBusiness =null;

    public static void pushBusiness() {
        Holder.INSTANCE.isBusiness = true;
    }
    public static void pushUnlogin() {
        Holder.INSTANCE.isBusiness = null;
    }
    public static void pushConsumer() {
        Holder.INSTANCE.isBusiness = false;
    }
    public static boolean isConsumer() {
        // True only in the false state, so the logged-out null state does not count as a consumer.
        return Holder.INSTANCE.isBusiness != null && !Holder.INSTANCE.isBusiness;
    }

    static class Holder {
        private static ClientStateContainer INSTANCE = new ClientStateContainer();
    }
}
