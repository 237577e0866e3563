// Stand-in for UMeng share (com.umeng.socialize), written from the project's calls: the screen
// the WeChat client calls back into; without that client it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
