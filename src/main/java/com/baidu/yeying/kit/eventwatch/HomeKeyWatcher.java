/*
 * Registers a YeYingRecevier, built from the given listener, for ACTION_CLOSE_SYSTEM_DIALOGS
 * broadcasts on the given context. setOnHomePressedListener must come before startWatch, or
 * nothing is registered.
 */
package com.baidu.yeying.kit.eventwatch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeKeyWatcher {
    private static final String TAG = "HomeKeyWatcher";
    private final IntentFilter mFilter;
    private Context mContext;
    private YeYingRecevier mRecevier;

    public HomeKeyWatcher(Context context){
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener){
        mRecevier = new YeYingRecevier(listener);
    }

    public void startWatch(){
        if(mRecevier != null){
            mContext.registerReceiver(mRecevier, mFilter);
        }
        Log.d(TAG, "startWatch");
    }

    public void stopWatch(){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each stopWatch needs an earlier startWatch with the same receiver.
        if(mRecevier != null){
            mContext.unregisterReceiver(mRecevier);
        }
        Log.d(TAG, "stopWatch");
    }
}
