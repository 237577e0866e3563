/*
 * Empty subclass; all callback handling comes from the Umeng WeChat callback activity.
 */
package com.jalreria.erp.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
