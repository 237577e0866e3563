/*
 * Schedules a wake-up alarm that broadcasts to RefreshSsoReceiver shortly before the stored SSO
 * login expires, and cancels it when the service is destroyed. Each start recomputes the delay
 * from update_at; with no stored SSO info, no alarm is set.
 */
package com.jalreria.erp.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.jalreria.erp.broadcast.RefreshSsoReceiver;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.LoginSsoVo;

public class RefreshSsoService extends Service {

    public RefreshSsoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
        if (ssoInfo != null) {

            long curr = System.currentTimeMillis() / 1000;
            long update = ssoInfo.getUpdate_at();
            AlarmManager aManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Seconds left in a 604800 s (seven-day) window, minus a 300 s margin. For example,
            // update_at 1000 s ago gives 604800 - 1000 - 300 = 603500 s, which is 603500000 ms
            // from now. Once the age passes 604500 s the offset is negative, so the alarm time is
            // already past and fires at once.
            long timeOffset = 604800L - (curr - update) - 300;//sso剩余有效期 尽量给sso多预留点时间，5分钟前就开始启动
            LogUtil.printGlobalLog("启动更新SSO服务:" + timeOffset + " :" + curr + " update:" + update);

            // Each start uses the same request code 0 and receiver intent, so it replaces any
            // pending alarm, and onDestroy's matching PendingIntent cancels it.
            aManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeOffset * 1000, PendingIntent.getBroadcast(this, 0, new Intent(this, RefreshSsoReceiver.class), 0));

        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //服务关闭的时候，把所有的定时任务取消
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, RefreshSsoReceiver.class), 0));
    }


}
