/*
 * Hosts a web page whose address and toolbar title are injected from the intent, and hands a
 * result back to the caller. initView turns JavaScript on and installs clients for navigation,
 * title and progress, then loads url. Every navigation goes through shouldOverrideUrlLoading. A
 * URL containing the local marker returns its sign and params as RESULT_OK extras and finishes the
 * screen. Backing out once web history is exhausted reports RESULT_CANCELED.
 */
package com.jalreria.erp.module.consumer.home.own.credit.score;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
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

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutWebViewBinding;
import com.jalreria.erp.mvp.base.activity.DataBindingActivity;

@Route(path = "/module/consumer/home/own/credit/score")
public class ScoreActivity extends DataBindingActivity<LayoutWebViewBinding> {
    public String url;
    public String title;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Matched with contains rather than a prefix check, so the marker anywhere in a URL triggers
     * the hand-off.
     */
    private static final String ACTIVITY_LOCAL_URL = "fromai://zmxy-auth";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the web history first; the key reaches default activity handling only when
        // there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mViewBinding.webView.canGoBack()) {

            mViewBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected boolean shouldOverrideTitle() {
        // Page titles replace the toolbar title only when none was injected, and null and empty
        // both count as none.
        return TextUtils.isEmpty(title);
    }


    @Override
    protected void onDestroy() {
        // Blanks the page and history, then detaches the view from its parent so that destroy()
        // runs on a view outside the hierarchy.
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
                if (shouldOverrideTitle()) mViewBinding.toolbar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress as 0 to 100.
                mViewBinding.progress.setProgress(newProgress);
            }


        });
    }

    protected void setWebViewClient() {
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is never shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is visible only between page start and page finish.
                mViewBinding.progress.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mViewBinding.progress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ScoreActivity.this.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Always returns true, so the web view never navigates by itself. Marker URLs end the
     * activity, and every other URL is loaded explicitly with loadUrl.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The auth page redirects to the local scheme when done; hand sign and params back to the caller
        if (!TextUtils.isEmpty(url) && url.contains(ACTIVITY_LOCAL_URL)) {
            // For example, a marker URL ending ?sign=abc&params=xyz gives sign "abc" and params
            // "xyz"; a missing parameter gives a null extra.
            Uri uri = Uri.parse(url);
            Log.d(TAG, "shouldOverrideUrlLoading: url" + url);
            String sign = uri.getQueryParameter("sign");
            String params = uri.getQueryParameter("params");
            Log.d(TAG, "shouldOverrideUrlLoading: sign=" + sign);
            Log.d(TAG, "shouldOverrideUrlLoading: params=" + params);
            // The result is set before finish() so the caller receives it.
            setResult(RESULT_OK, new Intent().putExtra("sign", sign).putExtra("params", params));
            finish();
            return true;
        }
        view.loadUrl(url);
        return true;
    }

    @Override
    protected void initView() {

        // Settings and clients go in before the load, so the first page already uses them.
        setWebSettings();

        setWebViewClient();

        setWebChromeClient();

        load(url);
    }

    protected void setWebSettings() {
        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Lets the caller tell a back-out apart from the RESULT_OK hand-off.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }


    protected void load(String url) {
        mViewBinding.webView.loadUrl(url);
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        // May be null, in which case shouldOverrideTitle lets page titles fill the toolbar.
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_web_view;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }


}
