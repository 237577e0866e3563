/*
 * Shows the merchant rent summary web page inside the ScoreActivity layout. The constructor fixes
 * the page URL, then initView sets the WebView callbacks and loads that URL with headers built
 * from SpCacheUtils cached login state. The progress bar is shown when a page starts and hidden
 * when it finishes, its value follows load progress, and the toolbar title follows the page title.
 */
package com.jalreria.erp.module.business.home.own.lease.statics;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalreria.erp.databinding.LayoutWebViewBinding;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.consumer.home.own.credit.score.ScoreActivity;
import com.jalreria.erp.net.http.develop.impl.DevelopConsumerRetrofitServiceProvider;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;

public class BusinessHomeOwnLeaseRentStaticsActivity extends ScoreActivity {
    private static final String TAG = "RentStaticsActivity";

    public BusinessHomeOwnLeaseRentStaticsActivity() {
        super();
        // Set in the constructor so url is ready before initView loads it; it is the consumer
        // Retrofit base URL with a relative page segment appended.
        url = DevelopConsumerRetrofitServiceProvider.getBaseUrl() + "../ui/merchant/rent-summary";
    }

    @Override
    protected void initView() {
        mViewBinding.webView.getSettings().setJavaScriptEnabled(true);
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, and only the error
                // is logged.
                handler.cancel();
                Log.d(TAG, "onReceivedSslError: error=" + error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mViewBinding.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mViewBinding.progress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: url=" + url);
                // Returning the default result lets the WebView load every link itself; this
                // override only logs the URL.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mViewBinding.toolbar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mViewBinding.progress.setProgress(newProgress);
            }
        });

        // The extra headers go with this first request only; the WebView does not add them to
        // later navigations.
        mViewBinding.webView.loadUrl(url, getHeaders());
    }

    /**
     * Builds the extra request headers from cached login state, adding each header only when its
     * source is non-null, so with nothing cached the map is empty. Authorization is the token type
     * and access token joined by a space, COMPANY-ID is the company id as text, and SHOP-ID is the
     * user's shop id.
     */
    private ArrayMap<String, String> getHeaders() {
        AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
        LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
        ArrayMap<String, String> map = new ArrayMap<>();
        if (ssoInfo != null) {
            map.put("Authorization", ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());
        }
        if (authInfo != null) {
            if (authInfo.getCompany() != null) {
                map.put("COMPANY-ID", String.valueOf(authInfo.getCompany().getId()));
            }
            if (authInfo.getUser() != null) {
                map.put("SHOP-ID", authInfo.getUser().getShop_id());
            }
        }
        // Only the header names are logged, not their values.
        Log.d(TAG, "getHeaders: keys=" + map.keySet());
        return map;
    }

    @Override
    protected boolean isARouterInjected() {
        return false;
    }
}
