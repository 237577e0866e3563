package com.jalreria.erp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.HomeAdvertisementVO;

import java.io.Serializable;

/**
 * 推送广播接收；透传消息由 GETUIIntentService 交给 MessageHandler 处理
 */
public class PushReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // This only logs; the action may be null, and it then prints as "null".
        Log.d("PushReceiver", "onReceive: " + intent.getAction());
    }

    /**
     * 广告推送（event 21）的消息体，params 是广告内容
     */
    public static class PushMessageTempVO extends BaseVO implements Serializable
    {
        private int event;
        /**
         * This is serialized with the message, so HomeAdvertisementVO must be serializable too.
         */
        private HomeAdvertisementVO params;

        public int getEvent()
        {
            return event;
        }

        public void setEvent(int event)
        {
            this.event = event;
        }

        public HomeAdvertisementVO getParams()
        {
            return params;
        }

        public void setParams(HomeAdvertisementVO params)
        {
            this.params = params;
        }
    }
}
