package com.jalreria.erp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的推送服务，交给 PushManager.initialize 运行推送连接；消息由 GETUIIntentService 接收
 */
public class GETUIPushService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        // Not bindable; it is only started.
        return null;
    }
}
