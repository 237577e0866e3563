/*
 * Shows a web page in a WebView. Its url, receiver, title, headers and filter key arrive by
 * injection from the intent. Before the view is built, the filter registered under keyFilter is
 * looked up. initView then configures the settings and clients and loads the url. Every navigation
 * passes through shouldOverrideUrlLoading, which lets the filter claim the url first and otherwise
 * reloads it with the headers. The toolbar shows the injected title, or else the page's title.
 * onDestroy unregisters the filter and tears down the WebView.
 */
package com.jalreria.erp.module.common.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.ResultReceiver;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutWebViewBinding;
import com.jalreria.erp.mvp.base.activity.DataBindingActivity;

import java.util.HashMap;

@Route(path = "/module/common/web")
public class WebViewActivity extends DataBindingActivity<LayoutWebViewBinding> {
    private ArrayMap<String, String> titles = new ArrayMap<>();
    private String currentUrl;
    public String url;

    /**
     * Package-private so the generated injector in this package can assign it. It is told
     * ACTION_BACKPRESS when the user backs out.
     */
    ResultReceiver receiver;


    /**
     * When this is null or empty, page titles drive the toolbar instead; see shouldOverrideTitle.
     */
    String title;

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        Log.d(TAG, "initDataBeforeCreateView: keyFilter=" + keyFilter);
        // An empty key leaves filter null, so every link loads inside the WebView.
        if (TextUtils.isEmpty(keyFilter)) return;
        filter = ActionFilter.get(keyFilter);
    }

    protected boolean shouldOverrideTitle() {
        return TextUtils.isEmpty(title);
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. Only when there is none left does
        // the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static int ACTION_BACKPRESS = 1;

    private ActionFilter filter;

    @Override
    protected void onDestroy() {
        // Removes this screen's entry so the static map does not keep the filter after the
        // activity ends.
        ActionFilter.destroy(keyFilter);
        mViewBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mViewBinding.webView.clearHistory();

        ((ViewGroup) mViewBinding.webView.getParent()).removeView(mViewBinding.webView);
        mViewBinding.webView.destroy();
        super.onDestroy();
    }

    protected void setWebChromeClient() {
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The parameter title shadows the field, so this guard checks the injected title
                // while the body rewrites only the page title.
                if (shouldOverrideTitle()) {
                    if (TextUtils.isEmpty(title) || title.contains("://")) {
                        title = "赶享";
                    }
                    mViewBinding.toolbar.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mViewBinding.progress.setProgress(newProgress);
            }
        });
    }

    protected void setWebViewClient() {
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // refuse pages whose certificate is invalid
                handler.cancel();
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
                // Re-applies the same title rule to the finished page's title, so the toolbar ends
                // on the loaded page's title.
                if (shouldOverrideTitle()) {
                    String title = view.getTitle();
                    if (TextUtils.isEmpty(title) || title.contains("://")) {
                        title = "赶享";
                    }
                    Log.d(TAG, "onPageFinished: title=" + title);
                    mViewBinding.toolbar.setTitle(title);

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates to the activity method so that subclasses can override the routing.
                return WebViewActivity.this.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * A url the filter claims returns whatever action gives back. Any other url is loaded here
     * again with the headers, and true tells the WebView not to load it itself.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (filter != null && filter.filter(url)) {
            return filter.action(getContext(), url);
        }
        if (headers != null) {
            view.loadUrl(url, headers);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_web_view;
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.design_light_pink);
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideStatusBarAlpha() {
        return 55;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }


    @Override
    protected void initView() {
        // Settings and both clients are set before load, so the first page already runs with
        // JavaScript, the progress bar and url routing.
        setWebSettings();

        setWebViewClient();

        setWebChromeClient();

        load(url);
    }

    protected void setWebSettings() {

        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and kept in the app's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public void onBackPressedSupport() {
        // RESULT_CANCELED is set before super handles the back press. Then any receiver gets
        // ACTION_BACKPRESS with a null bundle.
        setResult(RESULT_CANCELED);
        super.onBackPressedSupport();
        if (receiver != null) {
            receiver.send(ACTION_BACKPRESS, null);
        }
    }

    protected void load(String url) {
        // headers is null when no serialization service was found during injection; the url then
        // loads plainly.
        if (headers != null) {
            mViewBinding.webView.loadUrl(url, headers);
        } else {
            mViewBinding.webView.loadUrl(url);
        }
    }

    HashMap<String, String> headers;

    String keyFilter;
}
