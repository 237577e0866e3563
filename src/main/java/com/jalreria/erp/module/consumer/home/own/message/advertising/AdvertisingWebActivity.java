/*
 * Shows an advertising message's web page in the base class's WebView and reports the message as
 * read once a page finishes loading. The bean arrives through the router under KEY_SINGLE_BUNDLE,
 * and its URL is taken before the view is created. The WebView client then drives the progress bar
 * and the read-state push with type 1.
 */
package com.jalreria.erp.module.consumer.home.own.message.advertising;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.credit.score.ScoreActivity;
import com.jalreria.erp.module.consumer.home.own.message.bean.AdvertisingBean;
import com.jalreria.erp.utils.OtherUtil;

@Route(path = "/module/consumer/home/own/message/advertising")
public class AdvertisingWebActivity extends ScoreActivity implements AdvertisingWebContract.IView {
    private static final String TAG = "RulesWebActivity";
    /**
     * Filled by the router from the extra that goToUrl sets; when it is null, url also stays null.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    AdvertisingBean data;

    String url;
    AdvertisingWebContract.IPresenter presenter;


    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        if (data != null) {
            url = data.getUrl();
        }
        // A null bean still gets a presenter, but onPageFinished then skips the push because data
        // is null.
        presenter = new AdvertisingWebPresenter(this, new AdvertisingWebModel());
        setUrl(url);
    }

    @Override
    protected void setWebViewClient() {
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mViewBinding.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mViewBinding.progress.setVisibility(View.GONE);
                // Runs for every finished page, including links followed inside the WebView, so
                // the same id may be pushed more than once.
                if (presenter != null && data != null) {
                    presenter.pushReadState(1, OtherUtil.parseLong(data.getId()));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Each link is loaded explicitly in this WebView, and returning true marks the
                // navigation as handled.
                webView.loadUrl(s);
                return true;
            }
        });
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }
}
