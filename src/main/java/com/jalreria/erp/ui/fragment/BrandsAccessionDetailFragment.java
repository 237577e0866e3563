/*
 * Displays a brand-joining entry's URL in a WebView. The entry arrives under "obj" and also
 * supplies the title and the id used for click and share logging. Creating the view logs a click
 * once. The top button is labeled and shown in onResume and hidden in onPause; it shares the URL
 * and then logs a share. Page loads show a progress dialog that closes when a page finishes or
 * after a one-minute timeout, and the WebView is paused, resumed and destroyed along with the
 * fragment.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.ShareUtil;
import com.jalreria.erp.vo.BrandsAccessionVO;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BrandsAccessionDetailFragment extends BaseFragment{
	private WebView mWebView;

	private final static int HTTP_TEMP_SHARE = 1;
	private final static int HTTP_TEMP_TOKEN = 2;
    private final static int HTTP_UPLOAD_IMAGE_LOG_SHARE = 3;
    private final static int HTTP_UPLOAD_IMAGE_LOG_CLICK = 4;

	/**
	 * Read only by onUploadFinish(String), which dispatches share and token responses. The log
	 * requests also pass their type to request directly.
	 */
	private int mHttpType;
	
	private String url = "";

	private String name = "";
	
	/**
	 * Set only after a reflective WebView pause succeeds, so onResume resumes the WebView only
	 * after a matching pause.
	 */
	private boolean isOnPause = false;
	/**
	 * Cleared when a navigation starts inside the WebView and set when a page finishes. The
	 * timeout check reads it.
	 */
	private boolean loadComplete = false;

	private TextView btnQuery;
	
	BrandsAccessionVO info;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_web, container, false);
			Bundle bundle = getArguments();
			if (bundle != null) {
				// info stays null when there are no arguments. uploadImgLogByClick then sends no
				// log, and uploadImgLogByShare throws on info.getId().
				info = (BrandsAccessionVO) bundle.getSerializable("obj");
			}
			// name becomes the screen title through getName when it is not empty.
			if(info != null){
				name = info.getTitle();
			}
			initViews();
			initUrl();
            // Runs only on first view creation, so a reused view does not log another click.
            uploadImgLogByClick();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		btnQuery = mBaseFragmentActivity.getTopOtherButton();
		btnQuery.setVisibility(View.VISIBLE);
		btnQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					ShareUtil.getInstance().shareDevelepomentCourse(mBaseFragmentActivity, url);
					uploadImgLogByShare();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mWebView = (WebView) mView.findViewById(R.id.web);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
		// On API 19 and above this WebView is rendered in software.
		if (Build.VERSION.SDK_INT >= 19) { 
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
		} 
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		
		settings.setBuiltInZoomControls(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps followed links inside this WebView. Returning true tells WebView the load
				// has been handled here.
				view.loadUrl(url);
				loadComplete = false;
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
                PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadComplete = true;
				super.onPageFinished(view, url);
                PromptUtil.getInstance().closeProgressDialog();
			}
		});
		
		
		ShareUtil.getInstance().initShareComponent(mBaseFragmentActivity);
		// Posted once here, so it covers only the first minute after setup, not later navigations.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!loadComplete){
					//加载超时
					PromptUtil.getInstance().closeProgressDialog();
				}
			}
		}, 60000);
	}
	
	private void isShareValue(boolean isShare){
        mHttpType = HTTP_TEMP_SHARE;
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The flag is sent as the string "1" or "0" under is_share.
        if(isShare){
        	params.put("is_share", "1");
        }else{
        	params.put("is_share", "0");
        }
        mBaseFragmentActivity.request(params, UrlType.SYSTEM_MAINTAIN_G3_COURSE_LOG, "");
	}
	
	private void initToken() {
		mHttpType = HTTP_TEMP_TOKEN;
        mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN, "");
	}

	@Override
	public void onUploadFinish(String response, int httpType) {
		
	}
	
	protected String getName() {
		if(!TextUtils.isEmpty(name)){
			return name;
		}
		return "品牌加盟详情";
	}
	
	@Override
	public void onUploadFinish(String response) {
		switch (mHttpType) {
		case HTTP_TEMP_SHARE:
			httpShare(response);
			break;
		case HTTP_TEMP_TOKEN:
			if(!TextUtils.isEmpty(response)){
				// The token reply arrives as a JSON string, so its quotes are stripped before use.
				response = response.replace("\"", "");
				loadUrl(response);
			}
			break;
		default:
			break;
		}
	}
	
	private void httpShare(String response){
		
	}
	
	private void loadUrl(String token){
		
	}
	
	private void initUrl(){
    	if(info != null){
    		url = info.getUrl();
    	}
		// With no URL the WebView stays blank.
		if(TextUtils.isEmpty(url)){
			return;
		}
		if(url.startsWith("http://") || url.startsWith("https://")){
			
		}else{
			url = "http://" + url;
		}
		mWebView.loadUrl(url);
	}

    private void uploadImgLogByShare() {
        mHttpType = HTTP_UPLOAD_IMAGE_LOG_SHARE;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", "" + info.getId());
        // Share and click logs go to the same endpoint and differ only in is_state, "2" here and
        // "1" for a click.
        params.put("is_state", "2");
        mBaseFragmentActivity.request(params, UrlType.GOODS_B2B_BRAND_JOIN_LOG, "", HTTP_UPLOAD_IMAGE_LOG_SHARE);
    }

    private void uploadImgLogByClick() {
        mHttpType = HTTP_UPLOAD_IMAGE_LOG_CLICK;
        if (info == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", "" + info.getId());
        params.put("is_state", "1");
        mBaseFragmentActivity.request(params, UrlType.GOODS_B2B_BRAND_JOIN_LOG, "", HTTP_UPLOAD_IMAGE_LOG_CLICK);
    }

	@Override
	protected int getAction() {
		return 1396;
	}

	@Override
	public void onPause() {
		if (btnQuery != null) {
			btnQuery.setText("");
			btnQuery.setVisibility(View.GONE);
		}
		super.onPause();
		try {
			if (mWebView != null) {
				@SuppressWarnings("rawtypes")
				Class mClass = mWebView.getClass();
				@SuppressWarnings("unchecked")
				Method mMethod = mClass.getMethod("onPause");
				mMethod.invoke(mWebView, (Object[]) null);
				isOnPause = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		if (btnQuery != null) {
			// The label and visibility are restored here because onPause blanks and hides this
			// shared top button.
			btnQuery.setText("分享");
			btnQuery.setVisibility(View.VISIBLE);
		}
		super.onResume();
		try {
			if (isOnPause) {
				if (mWebView != null) {
					@SuppressWarnings("rawtypes")
					Class mClass = mWebView.getClass();
					@SuppressWarnings("unchecked")
					Method mMethod = mClass.getMethod("onResume");
					mMethod.invoke(mWebView, (Object[]) null);
				}
				isOnPause = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			mWebView.setVisibility(View.GONE);
			// Destruction waits for the zoom controls timeout, capped so that anything above 1000
			// ms becomes 500. For example, 3000 gives 500 while 800 stays 800. The view is hidden
			// right away.
			long time = ViewConfiguration.getZoomControlsTimeout();
			if (time > 1000) {
				time = 500;
			}
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mWebView.destroy();
					mWebView = null;
				}
			}, time);
		}
		isOnPause = false;
	}
}
