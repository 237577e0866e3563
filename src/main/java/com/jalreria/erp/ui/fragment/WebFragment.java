/*
 * Shows a web page in a WebView with JavaScript, file access and zoom controls enabled. The
 * address comes from the url argument when one is given and otherwise from a built-in default. A
 * progress dialog follows the load and is closed once progress reaches 100. The page title depends
 * on which address is used.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.PromptUtil;

public class WebFragment extends BaseFragment {
    
    private WebView mWebView;
    private String url = "http://terms.example/js-mzsm/mzsm.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, but the page is loaded only when the view is first
        // built, so a new url reaching a cached view is not loaded.
        Bundle args = getArguments();
        if (args != null) {
            String arg = args.getString("url");
            if(!TextUtils.isEmpty(arg))url = arg;
        }
        if(mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
    
    private void initViews() {
        mWebView = (WebView) mView.findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress value below 100 calls showProgressDialog again, so it is called
                // repeatedly during a load; at 100 the shared PromptUtil instance closes it.
                if(newProgress == 100) {
                    PromptUtil.getInstance().closeProgressDialog();
                }else {
                    PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
                }
            }
        });
    }

    @Override
    protected String getName() {
        // Only an exact match with the fixed Q&A address gives the Q&A title; any other address,
        // the default included, gets the terms and disclaimer title.
        if("http://faq.example".equals(url)) {
            return "问答平台";
        }else {
            return  "使用条款及免责声明";
        }
        
    }

    @Override
    protected int getAction() {
        return 292;
    }

}
