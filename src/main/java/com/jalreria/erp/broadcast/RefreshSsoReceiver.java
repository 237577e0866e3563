/*
 * Refreshes the SSO login when its broadcast arrives. onReceive builds a refresh-token request,
 * upload sends it to the SSO token URL, and the callback stores the returned tokens in
 * SpCacheUtils before pushing a logged-in state and the new access token onward. Nothing is
 * retried, so a failed or unusable response leaves the cached SSO info as it was.
 */
package com.jalreria.erp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.message.MessageAccountBinder;
import com.jalreria.erp.net.HttpClient;
import com.jalreria.erp.net.NetListener;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.LoginSsoVo;

import java.util.HashMap;
import java.util.Map;

public class RefreshSsoReceiver extends BroadcastReceiver {

    private static final String TAG = "RefreshSsoReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        updateAuth(context);
    }

    /**
     * Fills the OAuth refresh_token grant fields. When no SSO info is cached, the refresh_token
     * entry is left out and the request is still sent.
     */
    private void updateAuth(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("grant_type", "refresh_token");
        map.put("client_id", UrlManager.getClientId());
        map.put("client_secret", UrlManager.getClientSecret());
        if (SpCacheUtils.getSsoInfo()!=null){
            map.put("refresh_token", SpCacheUtils.getSsoInfo().getRefresh_token());
        }
        Log.d(TAG, "updateAuth: ");
        upload(context, map, UrlType.OAUTH_TOKEN);
    }

    /**
     * Serializes params to JSON as the request body and starts the HTTP call. The response is
     * handled later, in onPostExecute.
     */
    void upload(Context context, final Object params, UrlType type) {
        String postRequest = JsonUtils.toJsonIgnoreNull(params);
        // the request carries the client secret and refresh token, so only the fact is logged
        LogUtil.printGlobalLog("request sent");
        HttpClient client = new HttpClient(postRequest, null, new NetListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(String responseStr, int netcode) {
                Log.d(TAG, "onPostExecute: ");
                LogUtil.printGlobalLog("netcode = " + netcode);
                // Only netcode 1 is handled. Every other code, and an empty body, is dropped with
                // nothing logged beyond the netcode line.
                if (netcode == 1) {
                    try {
                        if (!TextUtils.isEmpty(responseStr)) {
                            LoginSsoVo loginVo = com.jalreria.erp.utils.JsonUtils.fromJson(
                                    responseStr, LoginSsoVo.class);
                            // A reply missing either token is ignored, so the old tokens stay in
                            // place.
                            if (loginVo != null && !TextUtils.isEmpty(loginVo.getAccess_token())
                                    && ! TextUtils.isEmpty(loginVo.getRefresh_token())) {
                                // Stamps the refresh time in whole seconds; for example, 12345678
                                // ms becomes 12345.
                                loginVo.setUpdate_at(System.currentTimeMillis() / 1000);
                                // Cached before the state push, so the cache already holds the new
                                // tokens when the login state and access token are passed on.
                                SpCacheUtils.setSsoInfo(loginVo);
                                LoginStateContainer.pushState(true);
                                MessageAccountBinder.getInstance().pushSSO(loginVo.getAccess_token());
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "onPostExecute: " + e.getMessage());
                    }
                }
            }
        });
        client.setmUrl(UrlManager.getSSOUrl(type));
        client.setEncode("UTF-8");
        client.setRequestSso(true);
        client.connect(context);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Log.d(TAG, "upload: " + e.getMessage());
        }

    }
}
