/*
 * Sends and receives login and logout events inside the app process through LocalBroadcastManager
 * on the application context, each keyed by a fixed action string. The register methods and the
 * send methods must use the same action text to match. Every receiver registered here needs a
 * matching unregisterReceiver call to be released.
 */
package com.jalreria.erp.util.helper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.jalreria.erp.AppContext;

public class BroadcastHelper {

    public static void registerLoginReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppContext.getAppContext())
                .registerReceiver(receiver,new IntentFilter("LOGIN"));
    }

    public static void registerLogoutReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppContext.getAppContext())
                .registerReceiver(receiver,new IntentFilter("LOGOUT"));
    }

    /**
     * One call removes the receiver from every action it was registered for, login and logout
     * alike.
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppContext.getAppContext())
                .unregisterReceiver(receiver);
    }

    public static void sendLoginBroadcast() {
        LocalBroadcastManager.getInstance(AppContext.getAppContext())
                .sendBroadcast(new Intent("LOGIN"));
    }

    public static void sendLogoutBroadcast() {
        LocalBroadcastManager.getInstance(AppContext.getAppContext())
                .sendBroadcast(new Intent("LOGOUT"));
    }

}
