/*
 * Ties the HzSDK singleton to a Navi component's lifecycle. When enabled, init subscribes to
 * DESTROY, RESUME and PAUSE and forwards each to the SDK. useHz is read only once, inside init, so
 * setUseHz must be called before init to have any effect. Resume and pause reach the SDK only when
 * the component supplies a Context through ContextProvider.
 */
package com.jalreria.erp.util.attacher;

import android.util.Log;

import com.pelnovik.hezisdk.HzSDK;
import com.jalreria.erp.mvp.base.ContextProvider;
import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;

public class HzAttatcher extends NaviComponentAttacher {
    private final static String TAG = "HzAttatcher";
    private boolean useHz = true;
    protected HzAttatcher(NaviComponent component) {
        super(component);
    }

    public void setUseHz(boolean useHz) {
        this.useHz = useHz;
    }

    /**
     * Each call adds a new set of listeners to the component. When useHz is false, nothing is
     * registered.
     */
    void init() {
        if (useHz) {
            getComponent().addListener(Event.DESTROY, (object) -> {
                HzSDK.getInstance().onDestroy();
                Log.d(TAG, "init: onDestroy");
            });
            getComponent().addListener(Event.RESUME, (object) -> {
                // The SDK's resume and pause calls need a Context, so components that are not
                // ContextProviders are skipped without notice.
                if (getComponent() instanceof ContextProvider) {
                    Log.d(TAG, "init: onResume");
                    HzSDK.getInstance().onActivityResume(((ContextProvider) getComponent()).getContext());
                }
            });
            getComponent().addListener(Event.PAUSE, (object) -> {
                if (getComponent() instanceof ContextProvider) {
                    Log.d(TAG, "init: onPause");
                    HzSDK.getInstance().onActivityPause(((ContextProvider) getComponent()).getContext());
                }
            });
        }
    }
}
