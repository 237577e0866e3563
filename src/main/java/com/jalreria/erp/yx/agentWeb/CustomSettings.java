package com.jalreria.erp.yx.agentWeb;

import android.content.Context;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.just.agentweb.AbsAgentWebSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页设置：通用设置，另给出登录后追加到 UserAgent 的 JSON（登录令牌与公司）
 */
public class CustomSettings extends AbsAgentWebSettings {

    private Context mContext;

    public CustomSettings(Context context) {
        this.mContext = context;
    }

    /**
     * UserAgent 后缀：{"_sign":令牌,"_cid":公司id}，未登录时为 {}
     */
    public static String getJeatUserAgentString() {
        // The suffix is "{}" unless both the SSO info and the auth info are stored.
        JSONObject json = new JSONObject();
        try {
            if (SpCacheUtils.getSsoInfo() != null && SpCacheUtils.getAuthInfo() != null) {
                json.put("_sign", SpCacheUtils.getSsoInfo().getAccess_token());
                json.put("_cid", SpCacheUtils.getAuthInfo().getCompany().getId());
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the JSON built so far is returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
