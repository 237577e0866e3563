/*
 * Shows a bill detail web page. The constructor sets the report detail URL from the consumer
 * service base URL. initDataBeforeCreateView then appends the routed type and id as query
 * parameters. load requests the page with headers built from the cached login and auth info.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill.detail;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.consumer.home.cart.agreement.AgreementWebActivity;
import com.jalreria.erp.net.http.develop.impl.DevelopConsumerRetrofitServiceProvider;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;

@Route(path = "/module/business/home/own/lease/account/bill/detail")
public class BillDetailWebActivity extends AgreementWebActivity {
    /**
     * Filled from the KEY_SINGLE_BUNDLE extra and sent as the type query parameter.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    String type;

    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String id;

    public BillDetailWebActivity() {
        super();
        // Set in the constructor so that url already holds the base page when
        // initDataBeforeCreateView appends to it.
        url = DevelopConsumerRetrofitServiceProvider.getBaseUrl() + "../ui/merchant/report/detail";
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        Log.d(TAG, "initDataBeforeCreateView: url=" + url);
        // Needs type and id already filled from the Intent; with type "1" and id "9" the URL ends
        // in "?type=1&id=9", and unset values appear as "null".
        url = url + "?type=" + type + "&id=" + id;
        Log.d(TAG, "initDataBeforeCreateView: type=" + type);
        Log.d(TAG, "initDataBeforeCreateView: id=" + id);
        Log.d(TAG, "initDataBeforeCreateView: url=" + url);
    }

    @Override
    protected void load(String url) {
        mViewBinding.webView.loadUrl(url, getHeaders());
    }

    /**
     * Builds the request headers; each header is added only when its cached source is present, so
     * with nothing cached the map is empty.
     */
    private ArrayMap<String, String> getHeaders() {
        AuthInfoVO authInfoVO = SpCacheUtils.getAuthInfo();
        LoginSsoVo sso = SpCacheUtils.getSsoInfo();
        ArrayMap<String, String> map = new ArrayMap<>();
        if (sso != null) {
            // The value is the token type and access token joined by one space, for example
            // "Bearer" and "abc" give "Bearer abc".
            map.put("Authorization", sso.getToken_type() + " " + sso.getAccess_token());
        }
        if (authInfoVO != null) {
            if (authInfoVO.getCompany() != null) {
                map.put("COMPANY-ID", String.valueOf(authInfoVO.getCompany().getId()));
            }
            if (authInfoVO.getUser() != null) {
                // Both the auth info and its user must be present before SHOP-ID is set.
                map.put("SHOP-ID", authInfoVO.getUser().getShop_id());
            }
        }
        // only header names are logged, the values carry the access token
        Log.d(TAG, "getHeaders: map=" + map.keySet());
        return map;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }
}
