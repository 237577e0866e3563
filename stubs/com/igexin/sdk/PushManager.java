// Stand-in for the GeTui push SDK (com.igexin.sdk), written from the project's calls. No push
// service exists here: initialising registers nothing, so no client id or message ever arrives,
// and feedback cannot be sent.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
    }

    /**
     * The service that would receive client ids and messages.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.intentService = service;
    }

    /**
     * False: there is no push server to tell.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
