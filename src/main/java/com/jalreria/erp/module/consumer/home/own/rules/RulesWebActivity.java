/*
 * Web page screen for rules content that reuses ScoreActivity's WebView layout. It takes an
 * ARouter-injected url and title, passes the url to the parent before the view is built, and
 * styles the toolbar. Its WebViewClient toggles a progress bar around each page load, cancels
 * loads that hit SSL errors, and keeps link clicks inside the same WebView.
 */
package com.jalreria.erp.module.consumer.home.own.rules;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.credit.score.ScoreActivity;

@Route(path = "/module/consumer/home/own/rules")
public class RulesWebActivity extends ScoreActivity {
	private static final String TAG = "RulesWebActivity";

	/**
	 * Filled by the Autowired injector from the "KEY_SINGLE_BUNDLE" extra.
	 */
	public String url;

	/**
	 * Filled from the "KEY_MULTIPLE_BUNDLE" extra; may be null.
	 */
	public String title;

	@Override
	protected void initDataBeforeCreateView() {
		super.initDataBeforeCreateView();
		// url must already hold the injected value here, because it is handed on before the view
		// exists.
		setUrl(url);
	}

	@Override
	protected void initView() {
		super.initView();
		Log.d(TAG, "initView: url=" + url);
	}

	@Override
	protected void setWebViewClient() {
		mViewBinding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling drops the load, so a page with a bad certificate is never shown.
				handler.cancel();
			}

			/**
			 * 页面开始加载时调用
			 */
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mViewBinding.progress.setVisibility(View.VISIBLE);
			}

			/**
			 * 页面加载完成时调用
			 */
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mViewBinding.progress.setVisibility(View.GONE);
			}

			// Every link is loaded in this same WebView, and returning true stops the system from
			// opening another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected boolean shouldOverrideTitle() {
		Log.d(TAG, "shouldOverrideTitle: title=" + title);
		// True only when title is null or "", so an injected title turns this off.
		return TextUtils.isEmpty(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected CharSequence provideToolbarTitle() {
		return title;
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
