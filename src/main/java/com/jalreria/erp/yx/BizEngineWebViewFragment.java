/*
 * Hosts a web page in a WebView and links it to native screens through a JavaScript bridge. The
 * layout is inflated once, and then initViews configures the WebView, registers the "showScan" and
 * "openPage" bridge handlers, loads the page and listens for local broadcasts. A scan result that
 * arrives as a "BizEngineScanResult" broadcast is passed to the page's "submitScan" handler. Once
 * the page answers, a "BizEngineScanResultOk" broadcast is sent. onDestroy unregisters the
 * receiver, hides the WebView and destroys it after a short delay.
 */
package com.jalreria.erp.yx;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalreria.erp.R;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.PromptUtil;

import java.util.Objects;

public class BizEngineWebViewFragment extends BaseFragment {

    private WebView mWebView;
    private BroadcastReceiver receiver;
    private WebViewJavascriptBridge bridge;

    private boolean isOnPause = false;

    private String url = UrlConfig.route("http://203.0.113.16:1999");

    private String title = "业务引擎";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView, so recreating the view reuses the same layout and
        // the already loaded WebView, and initViews runs only for the first inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled", "JavascriptInterface"})
    private void initViews() {
        mWebView = mView.findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setLayerType is called again further down with a hardware layer, and the later call
            // is the one that stays in effect.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        // requireNonNull throws if the fragment has no context, so this relies on initViews
        // running from onCreateView while the fragment is attached.
        settings.setAppCachePath(Objects.requireNonNull(getContext()).getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setTextZoom(100);
        settings.setLoadsImagesAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes any dialog that onReceivedError opened for an earlier failure.
                PromptUtil.getInstance().closeProgressDialog();
                // The page's own title replaces the default one, and getName returns it from now
                // on.
                title = view.getTitle();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The error text stays on screen in the progress dialog until a later page load
                // finishes.
                PromptUtil.getInstance().showProgressDialog(getContext(), error.getDescription().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView open every link itself instead of handing it
                // to another app.
                return false;
            }
        });

        // The bridge is built before loadUrl, so both named handlers exist by the time the page's
        // scripts run.
        bridge = new WebViewJavascriptBridge(getActivity(), mWebView, new UserServerHandler());
        bridge.registerHandler("showScan", (data, function) -> {
            //打开扫码
            Intent intent = new Intent(getContext(), FragmentActivity.class);
            // The action extra tells FragmentActivity which screen to show; the scan result comes
            // back later through the broadcast receiver below.
            intent.putExtra("action", 1429);
            startActivity(intent);
            function.callback("succeed");
        });
        bridge.registerHandler("openPage", (data, function) -> {
            Intent intent = new Intent(getContext(), FragmentActivity.class);
            intent.putExtra("action", 1428);
            // The data string from the page is passed on as the URL, with the same action code
            // that getAction returns for this fragment.
            intent.putExtra("url", data);
            startActivity(intent);
            function.callback("succeed");
        });

        mWebView.loadUrl(url);


        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String scanResult = intent.getStringExtra("result");
                // A broadcast without a "result" extra is ignored, and nothing is forwarded to the
                // page.
                if (scanResult != null) {
                    bridge.callHandler("submitScan", scanResult, new WebViewJavascriptBridge.WVJBResponseCallback() {
                        @Override
                        public void callback(String data) {
                            Log.d("TAG2222222", data);
                            // This acknowledgement is sent only after the page's submitScan
                            // handler has replied.
                            Intent broadcastIntent = new Intent("BizEngineScanResultOk");
                            LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).sendBroadcast(broadcastIntent);
                        }
                    });
                }
            }
        };
        // The receiver is registered with the activity but unregistered with getContext in
        // onDestroy. LocalBroadcastManager keeps one instance per application, so both calls reach
        // the same manager.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(receiver, new IntentFilter("BizEngineScanResult"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Setting receiver to null after unregistering means a second onDestroy call does nothing
        // here.
        if (receiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }

        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            // The delay is the zoom-controls timeout, capped so that anything above 1000 ms
            // becomes 500 ms. For example, 3000 gives 500, while 800 stays 800.
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            if (timeout > 1000) {
                timeout = 500;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.destroy();
                    mWebView = null;
                }
            }, timeout);
        }
    }

    @Override
    protected int getAction() {
        // The fragment's action code, the same value that openPage uses to open a new page.
        return 1428;
    }


    /**
     * Logs each message from the page and answers through jsCallback when one is given. It then
     * sends two messages back: the first waits for a reply, which is logged, and the second
     * expects none.
     */
    class UserServerHandler implements WebViewJavascriptBridge.WVJBHandler {
        @Override
        public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
            Log.d("test", "Received message from javascript: " + data);
            if (jsCallback != null) {
                jsCallback.callback("Java said:Right back atcha");
            }
            bridge.send("I expect a response!", new WebViewJavascriptBridge.WVJBResponseCallback() {
                @Override
                public void callback(String data) {
                    // JS返回给Android的数据
                    Log.d("test", "Got response! " + data);
                }
            });
            bridge.send("Hi");
        }
    }

    @Override
    protected String getName() {
        // Holds the fixed default until the first page finishes loading.
        return title;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isOnPause) {
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
