/*
 * Lets a host that is not itself a Navi activity act as a NaviComponent. Each lifecycle and result
 * callback the host forwards is passed to one activity emitter, which then calls the listeners
 * added through addListener. Nothing is emitted unless the host calls these methods from its own
 * matching callbacks, so a host that skips one, such as onResume, leaves the listeners for that
 * event silent.
 */
package com.jalreria.erp.util.attacher;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.NaviComponent;
import com.trello.navi2.internal.NaviEmitter;

import java.util.WeakHashMap;

public class NaviActivityDelegate implements ActivityDelegateInterface,NaviComponent {

    WeakHashMap<NaviActivityDelegate, NaviEmitter> emitterWeakHashMap = new WeakHashMap<>();

    /**
     * One emitter per delegate, created for the activity event set, which is what handlesEvents
     * answers for.
     */
    private final NaviEmitter base = NaviEmitter.createActivityEmitter();

    public final boolean handlesEvents(Event... events) {
        return base.handlesEvents(events);
    }

    /**
     * Listeners attached here, including those added by NaviComponentAttacher and
     * NaviClassEventRegister, are called by base when the matching method below runs.
     */
    public final <T> void addListener(Event<T> event, Listener<T> listener) {
        base.addListener(event, listener);
    }

    public final <T> void removeListener(Listener<T> listener) {
        base.removeListener(listener);
    }

    public void onCreate(Bundle savedInstanceState) {
        base.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        base.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onStart() {
        base.onStart();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        base.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        base.onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        base.onResume();
    }

    @Override
    public void onPause() {
        base.onPause();
    }

    @Override
    public void onStop() {
        base.onStop();
    }

    @Override
    public void onDestroy() {
        // Fires DESTROY, which NaviComponentAttacher listens for in order to tear down the
        // attachers for this component.
        base.onDestroy();
    }

    @Override
    public void onRestart() {
        base.onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        base.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        base.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        base.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        base.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        base.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        base.onBackPressed();
    }

    @Override
    public void onAttachedToWindow() {
        base.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        base.onDetachedFromWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        base.onConfigurationChanged(newConfig);
    }

    /**
     * Activity results and permission results reach listeners only if the host forwards them here
     * as well.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        base.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
