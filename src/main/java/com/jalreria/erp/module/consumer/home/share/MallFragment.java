/*
 * Hosts the mall as a WebView page. On lazy init or pull-to-refresh the presenter fetches a URL,
 * and loadUrl applies settings and clients and then loads it. The isFirst flag is set true by the
 * presenter before each fetch and cleared when a page finishes, and it decides how links are
 * handled. While it is true, links load in place. Afterwards, links starting with fromai send the
 * user to login and clear User, and other links open in the common web screen with this fragment
 * registered as the filter under key.
 */
package com.jalreria.erp.module.consumer.home.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentConsumerMallLayoutBinding;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.common.web.ActionFilter;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;

public class MallFragment extends BaseFragment<MallContract.IPresenter, FragmentConsumerMallLayoutBinding> implements MallContract.IView, SwipeRefreshLayout.OnRefreshListener, ActionFilter {

    private static final String TAG = "MallFragment";
    private String url;
    private boolean isFirst = true;

    @Override
    protected MallContract.IPresenter createPresenter() {
        return new MallPresenter(this, new MallModel());
    }

    @Override
    protected void initViewByLazy() {
        // The first load asks for a loading indicator; onRefresh passes false.
        if (mPresenter != null)
            mPresenter.getUrl(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consumer_mall_layout;
    }

    @Override
    public void initView() {
        mViewBinding.refreshLayout.setEnabled(true);
        mViewBinding.refreshLayout.setOnRefreshListener(this);
        mViewBinding.toolbar.setTitle("金豆商城");
        // A null navigation icon removes the back arrow from the inner toolbar.
        mViewBinding.toolbar.toolbar.setNavigationIcon(null);
    }

    @Override
    protected boolean shouldSetDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return "商城";
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return -1;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    public void loadUrl(String url) {
        this.url = url;
        Log.d(TAG, "loadUrl: url=" + url);
        // Settings and both clients are applied again on every load, so each refresh installs new
        // client objects.
        setWebSettings();
        setWebViewClient();
        setWebChromeClient();
        mViewBinding.webView.loadUrl(url);
    }

    @Override
    public void onUrlCallback(boolean success) {
        // The presenter calls this on success and on error alike, so either outcome stops the
        // refresh spinner.
        mViewBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public String getRedirectUrl() {
        // A null redirect goes to the model; Retrofit omits a null @Query, so no redirect
        // parameter is sent.
        return null;
    }

    @Override
    public void setFirst(boolean is) {
        isFirst = is;
    }

    @Override
    public void onDestroy() {
        // Blanks the page and clears history, then detaches the WebView from its parent before
        // destroy; super.onDestroy runs last.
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
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mViewBinding.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: url=" + url);
                mViewBinding.progress.setVisibility(View.GONE);
                // Once a page has finished, links are routed instead of loaded in place, until the
                // presenter resets the flag.
                isFirst = false;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates to the fragment's protected method, which a subclass can override.
                return MallFragment.this.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isFirst) {
            // Loads the link in this WebView; the true returned below stops WebView from loading
            // it a second time.
            view.loadUrl(url);
        } else {
            if (url.startsWith("fromai")) {
                ARouter.getInstance().build("/module/common/login").navigation(getContext());
                User.clear();
            } else {
                // The string key sent as KEY_WEB_FILTER is the same one this fragment is pushed
                // under.
                ActionFilter.push("key", this);
                ARouter.getInstance().build("/module/common/web").withString("KEY_SINGLE_BUNDLE", url).withString("KEY_WEB_FILTER", "key").navigation();
            }
        }
        // Every branch returns true, so WebView never handles a navigation by itself.
        return true;
    }

    /**
     * 设置webView参数
     */
    protected void setWebSettings() {
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // App cache limit: 1024 * 1024 * 8 = 8,388,608 bytes (8 MB).
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // The cache path is the application's cache directory, taken from the application context.
        String appCachePath = getActivity().getApplicationContext()
                .getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null)
            mPresenter.getUrl(false);
    }

    @Override
    public boolean filter(String url) {
        // Matches the same fromai prefix that shouldOverrideUrlLoading sends to login.
        return url.startsWith("fromai");
    }

    @Override
    public boolean action(Context context, String url) {
        // Unlike the in-fragment branch, this path opens login without calling User.clear.
        ARouter.getInstance().build("/module/common/login").navigation(context);
        return true;
    }
}
