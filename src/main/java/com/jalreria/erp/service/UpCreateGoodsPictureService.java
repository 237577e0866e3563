package com.jalreria.erp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalreria.erp.utils.LogUtil;

/**
 * 上传新建商品图片的后台服务：没有待上传的记录时结束自己
 */
public class UpCreateGoodsPictureService extends Service
{
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        LogUtil.printGlobalLog("没有需要上传的新建商品图片");
        // Stops at once; START_NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
