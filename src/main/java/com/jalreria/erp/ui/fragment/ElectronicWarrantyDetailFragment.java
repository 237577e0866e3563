/*
 * Shows one electronic warranty template in a WebView and lets the user mark it as in use or send
 * a test of it. The template comes from the "obj" argument. Each button sets mHttpType and then
 * calls the activity's request method. onUploadFinish receives the reply and uses that field to
 * pick httpUse or httpSend, so only the type of the most recent request is remembered. httpUse
 * marks the template as selected and greys the button, while httpSend only shows a prompt.
 * getAction returns 1321, the same code the list fragment passes to startNewFragment along with
 * the chosen template.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.ElectronicWarrantyVO;

import java.io.File;
import java.util.HashMap;

public class ElectronicWarrantyDetailFragment extends BaseHasWindowMoreFragment {
	private WebView mWebView;
	private Button btnUse,btnTest;
	private ElectronicWarrantyVO eleVo;
	private final static int HTTP_TEMP_TOKEN = 2;//电子证书token
	private final static int HTTP_TEMP_SEND = 17;//电子证书开发接口发送
	private final static int HTTP_TEMP_USE = 18;//电子证书开发接口使用

	private String url = "";
	/**
	 * Set before each request and read in onUploadFinish to route the reply. A second click before
	 * the first reply arrives overwrites it.
	 */
	private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only once. Later calls reuse mView, so the loaded page
		// and the button state survive.
		if(mView == null) {
			mView = inflater.inflate(R.layout.fragment_electronic_warranty_web, container, false);
			Bundle argument = getArguments();
			if(argument != null) {
				eleVo = (ElectronicWarrantyVO) argument.getSerializable("obj");
			}
			initViews();

		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews(){
		btnUse = (Button) mView.findViewById(R.id.btnUse);
		btnUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (eleVo == null) {
					return;
				}
				// A template already in use sends no request, so the use call is never repeated
				// for it.
				if (eleVo.isSelected()) {
					return;
				}
				mHttpType = HTTP_TEMP_USE;
				// The path suffix is the separator followed by the id. For example, id 42 gives
				// "/42", since File.separator is "/" on Android.
				StringBuffer sb = new StringBuffer();
				sb.append(File.separator);
				sb.append(eleVo.getId());
				mBaseFragmentActivity.request("", UrlType.ELECTRONIC_WARRANTY_USE_TEMPLATES, "......", sb);
			}
		});
		// The button's text and background reflect the selected flag when the view is created.
		// httpUse updates both after a successful use reply.
		if (eleVo != null) {
			if (eleVo.isSelected()) {
				btnUse.setText("使用中");
				btnUse.setBackgroundResource(R.drawable.custom_corners_grey_bg);
			} else {
				btnUse.setText("使用");
				btnUse.setBackgroundResource(R.drawable.custom_corners_blue_bg);
			}
		}

		btnTest = (Button) mView.findViewById(R.id.btnTest);
		btnTest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (eleVo == null) {
					return;
				}
				mHttpType = HTTP_TEMP_SEND;
				StringBuffer sb = new StringBuffer();
				sb.append(File.separator);
				sb.append(eleVo.getId());
				mBaseFragmentActivity.request("", UrlType.ELECTRONIC_WARRANTY_SEND_TEMPLATES, "......", sb);
			}
		});

		mWebView = (WebView) mView.findViewById(R.id.web);
		mWebView.getSettings().setJavaScriptEnabled(true);// 设置WebView是否支持使用JS
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// WebView滚动条风格
		WebSettings settings = mWebView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);

		if (eleVo != null) {
			String url = eleVo.getUrl();
			LogUtil.printGlobalLog(url);
			mWebView.loadUrl(url);
		}

		// Links are loaded back into this same WebView rather than handed to another app.
		// Returning true marks each navigation as handled here.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				LogUtil.printGlobalLog("asdf:" +url);
				view.loadUrl(url);// 想自己打开就写，不想就别写
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The progress dialog opens when each page starts and closes in onPageFinished.
				PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// 加载完成后隐藏进度条
				super.onPageFinished(view, url);
				PromptUtil.getInstance().closeProgressDialog();
			}
		});
	}

	private void initToken(){
		mHttpType = HTTP_TEMP_TOKEN;
		mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN);
	}

	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
			case HTTP_TEMP_SEND:
				httpSend(result);
				break;
			case HTTP_TEMP_USE:
				httpUse(result);
				break;
		}
	}

	private void httpUse(String result) {
		HashMap<String, Object> json = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
		// The reply is expected to hold a boolean "state" field. If that field is absent, the
		// unboxing cast throws.
		boolean state = (boolean) json.get("state");
		if (state) {
			String msg = (String) json.get("msg");
			// The server's msg is shown when it is non-empty. Otherwise a fixed success text is
			// shown.
			msg = TextUtils.isEmpty(msg) ? "使用成功": msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);

			if (eleVo != null) {
				// Marking the template as selected makes later clicks on btnUse return early
				// without a request.
				eleVo.setSelected(true);
			}

			btnUse.setText("使用中");
			btnUse.setBackgroundResource(R.drawable.custom_corners_grey_bg);
		} else {
			String msg = (String) json.get("msg");
			msg = TextUtils.isEmpty(msg) ? "使用失败": msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	private void httpSend(String result) {
		HashMap<String, Object> json = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
		// The same state and msg rules as in httpUse apply here, but only a prompt follows and no
		// view state changes.
		boolean state = (boolean) json.get("state");
		if (state) {
			String msg = (String) json.get("msg");
			msg = TextUtils.isEmpty(msg) ? "发送成功": msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		} else {
			String msg = (String) json.get("msg");
			msg = TextUtils.isEmpty(msg) ? "发送失败": msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}


	private void loadUrl() {
		if (eleVo != null) {
			String url = eleVo.getUrl();
			LogUtil.printGlobalLog(url);
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected int getAction() {
		return 1321;
	}

	@Override
	protected String getName() {
		return "预览";
	}
}
