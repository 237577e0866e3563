/*
 * Holds a one-way flag in a singleton: it starts true, and after pushLoginDialogShownState it
 * stays false for the rest of the process, since nothing here resets it.
 */
package com.jalreria.erp.globle;

public class StateContainer {
    private boolean shouldShowLoginDialog = true;

    public static void pushLoginDialogShownState() {
        Holder.INSTANCE.shouldShowLoginDialog = false;
    }

    public static boolean shouldShowLoginDialog() {
        return Holder.INSTANCE.shouldShowLoginDialog;
    }

    private static class Holder {
        private static StateContainer INSTANCE = new StateContainer();
    }
}
