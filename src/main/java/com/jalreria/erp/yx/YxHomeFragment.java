/*
 * Shows a web home page inside a fragment. AgentWeb is built around a JsBridge web view that loads
 * the home URL, and the page's JavaScript calls native handlers to open a scanner or more browser
 * pages. Native code calls back into the page through named handlers on resume, on refresh, and
 * when a scan-result or login broadcast arrives. The bridge view and AgentWeb are both created in
 * onViewCreated, so the methods that run later check mAgentWeb before using the bridge. The web
 * view client forwards loading events to a bridge client, and the URL carries the access token and
 * company id once both cached login records exist.
 */
package com.jalreria.erp.yx;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.mob.adsdk.AdSdk;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.util.helper.BroadcastHelper;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.yx.agentWeb.CommonWebChromeClient;
import com.jalreria.erp.yx.agentWeb.CustomSettings;
import com.jalreria.erp.yx.agentWeb.MiddlewareChromeClient;
import com.jalreria.erp.yx.agentWeb.UIController;

import java.util.Objects;

public class YxHomeFragment extends Fragment {

    public static final String URL_KEY = "url_key";
    public static final String TAG = "YxHomeFragment";

    //  用来处理前端和native交互的bridge
    private BridgeWebView mBridgeWebView;
    /**
     * One receiver serves both the scan-result and the login broadcasts; onReceive tells them
     * apart by action.
     */
    private BroadcastReceiver receiver;
    /**
     * AgentWeb 代理类，ready 方法后 调用 go 方法 .
     */
    protected AgentWeb mAgentWeb;
    /**
     * WebChrome 中间件
     */
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    /**
     * WebViewClient 中间件
     */
    private MiddlewareWebClientBase mMiddleWareWebClient;

    /**
     * Used only to print the requested permission array in the log.
     */
    private Gson mGson;
    /**
     * 权限申请拦截器
     */
    protected PermissionInterceptor mPermissionInterceptor;

    public YxHomeFragment() {
        mGson = new Gson();
        // Logs each permission request and always returns false, so it never intercepts one.
        mPermissionInterceptor = new PermissionInterceptor() {
            @Override
            public boolean intercept(String url, @NonNull String[] permissions, String action) {
                Log.i(TAG, "mUrl:" + url + "  permission:" + mGson.toJson(permissions) + " action:" + action);
                return false;
            }
        };
    }

    /**
     * A null bundle leaves the fragment without arguments.
     */
    public static YxHomeFragment getInstance(Bundle bundle) {
        YxHomeFragment agentFragment = new YxHomeFragment();
        if (bundle != null) {
            agentFragment.setArguments(bundle);
        }
        return agentFragment;
    }

    /**
     * Does nothing before onViewCreated has run. Otherwise it resumes the web lifecycle and sends
     * the page "pageRefresh" with empty data, ignoring the reply.
     */
    public void refresh() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
            mBridgeWebView.callHandler("pageRefresh", "", data -> {
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb_no_toolbar, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the builder so that the same instance goes to setWebView and then
        // receives the handlers registered below.
        mBridgeWebView=new BridgeWebView(getActivity());
        // The root view is cast to LinearLayout, so the layout's root must be one. go() starts
        // loading at once with the URL from getUrl().
        mAgentWeb = AgentWeb.with(this)//传入Fragment
                .setAgentWebParent((LinearLayout) view, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator(-1,2)// 使用默认进度条
                .setAgentWebWebSettings(getSettings())//设置 IAgentWebSettings。
                .setWebViewClient(getWebViewClient())//WebViewClient
                .setWebChromeClient(new CommonWebChromeClient())//WebChromeClient
                .setPermissionInterceptor(mPermissionInterceptor)//权限拦截
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)//严格模式
                .setAgentWebUIController(new UIController(getActivity()))//自定义UI
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .useMiddlewareWebChrome(getMiddlewareWebChrome())//设置WebChromeClient中间件
                .setWebView(mBridgeWebView)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // In debug builds, turns on AgentWeb debugging only after the page load has started.
        if (GlobalUtil.DEBUG) {
            AgentWebConfig.debug();
        }
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 注册handler,接收Js端传过来的数据,并返回数据
        mBridgeWebView.registerHandler("showScan", (data, callback) -> {
            Intent intent = new Intent(getContext(), FragmentActivity.class);
            intent.putExtra("action", 1429);
            startActivity(intent);
            callback.onCallBack("success");
        });
        mBridgeWebView.registerHandler("openPage", (data, callback) -> {
            LogUtil.i(TAG, data);
            Intent intent = new Intent(getContext(), YxBrowserActivity.class);
            intent.putExtra(URL_KEY, data);
            // The token and company id go only to pages of the home page's own scheme and host.
            Uri page = Uri.parse(String.valueOf(data)), home = Uri.parse(getUrl());
            intent.putExtra("noAuth", !(Objects.equals(page.getScheme(), home.getScheme()) && Objects.equals(page.getAuthority(), home.getAuthority())));
            startActivity(intent);
            callback.onCallBack("succeed");
        });
        // 打开公共页面
        mBridgeWebView.registerHandler("openPublicPage", (data, callback) -> {
            LogUtil.i(TAG, data);
            Intent intent = new Intent(getContext(), YxBrowserActivity.class);
            intent.putExtra(URL_KEY, data);
            // noAuth marks the page as public, whatever its host; data is passed as the URL
            // unchanged.
            intent.putExtra("noAuth", true);
            startActivity(intent);
            callback.onCallBack("succeed");
        });
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A null result is dropped. After the page replies to submitScan, a local
                // BizEngineScanResultOk broadcast is sent; requireNonNull throws if the fragment
                // has lost its context by then.
                if ("BizEngineScanResult".equals(action)) {
                    LogUtil.i("BarScan:{}", action);
                    String result = intent.getStringExtra("result");
                    if (result != null)
                        mBridgeWebView.callHandler("submitScan", result, data -> {
                            Log.d("TAG2222222", data);
                            Intent intent1 = new Intent("BizEngineScanResultOk");
                            LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).sendBroadcast(intent1);
                        });
                }else if("LOGIN".equals(action)){
                    mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + " " + CustomSettings.getJeatUserAgentString());
                    mAgentWeb.getUrlLoader().loadUrl(getUrl());
                    if(SpCacheUtils.getSsoInfo()!=null&&SpCacheUtils.getAuthInfo()!=null&&SpCacheUtils.getAuthInfo().getUser()!=null)
                        AdSdk.getInstance().e_3.setUserId(SpCacheUtils.getAuthInfo().getUser().getUser_tel());
                }
            }
        };
        // The local manager is registered only for BizEngineScanResult; LOGIN reaches the same
        // receiver through BroadcastHelper.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(receiver, new IntentFilter("BizEngineScanResult"));
        BroadcastHelper.registerLoginReceiver(receiver);
    }

    /**
     * Debug builds take the base URL from UrlConfig.route and release builds use a fixed one. If
     * either cached record is missing, the base URL is used alone. Otherwise "?_sign=" plus the
     * access token and "&_cid=" plus the company id are appended, for example
     * base?_sign=abc&_cid=42.
     */
    private String getUrl() {
        String baseUrl;
        if (GlobalUtil.DEBUG) {
            baseUrl = UrlConfig.route("http://192.168.2.16:1999");
        } else {
            baseUrl = "https://m.shop.example";
        }
        return (SpCacheUtils.getSsoInfo() == null || SpCacheUtils.getAuthInfo() == null) ? baseUrl :
                baseUrl + "?_sign=" + SpCacheUtils.getSsoInfo().getAccess_token() + "&_cid=" + SpCacheUtils.getAuthInfo().getCompany().getId();
    }

    /**
     * Returns a new CustomSettings bound to the current activity on each call.
     */
    public IAgentWebSettings getSettings() {
        return new CustomSettings(getActivity());
    }

    private com.just.agentweb.WebViewClient getWebViewClient() {
        return new com.just.agentweb.WebViewClient() {
            // Wraps mBridgeWebView when this client is built, so getWebViewClient must run after
            // that field is set, as it does in onViewCreated.
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(TAG, "url: " + url);
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.i(TAG, "url: " + request.getUrl().toString());
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page start and finish are forwarded so the bridge client can prepare each page
                // it loads.
                mBridgeWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mBridgeWebViewClient.onPageFinished(view, url);
            }


            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Keeps the default error handling and only adds a log line.
                super.onReceivedError(view, request, error);
                LogUtils.i(TAG, "onReceivedError:" + error.getDescription() + " code:" + error.getErrorCode() + ", url: " + request.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The handler is cancelled after the default handling, so any certificate error
                // stops the load.
                super.onReceivedSslError(view, handler, error);
                // 证书校验失败时取消加载
                handler.cancel();
            }


        };
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            // Sends "pageShow" with empty data before super.onResume and ignores the reply; it is
            // skipped until the view exists.
            mBridgeWebView.callHandler("pageShow", "", data -> {
            });
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The AgentWeb lifecycle is destroyed before the fragment's view is torn down.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // Stores the middleware in mMiddleWareWebChrome and returns it; the anonymous subclass
        // adds no behaviour.
        return this.mMiddleWareWebChrome = new MiddlewareChromeClient() {

        };
    }
}
