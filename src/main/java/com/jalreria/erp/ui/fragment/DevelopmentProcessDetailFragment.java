/*
 * Shows a process item from the "process" argument in a WebView, loading its URL on first
 * inflation and posting a course log with is_share "0". The host activity's top button is shown as
 * a share button in onResume and hidden in onPause; tapping it shares through ShareUtil and posts
 * the log again with is_share "1". Responses are routed in onUploadFinish by mHttpType, which is
 * set before each request; a non-empty token response has its double quotes stripped and is passed
 * to loadUrl.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.ShareUtil;
import com.jalreria.erp.vo.DevProcessVO;

import java.util.HashMap;

/**
 * 研发内容详情
 */

public class DevelopmentProcessDetailFragment extends BaseFragment {

    /**
     * Must be present in the arguments; initUrl, the share click and isShareValue all dereference
     * it.
     */
    private DevProcessVO devProVO;

    private TextView btnQuery;

    private WebView mWebView;

    private String url = "";
    private final static int HTTP_TEMP_SHARE = 0x01;
    private final static int HTTP_TEMP_TOKEN = 0x02;// 临时token

    private int mHttpType;
    /**
     * Holds the flag from the latest isShareValue call.
     */
    private boolean isShareBoolen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, argument reading and the URL load with its open log happen only once; a
        // reused view skips them.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            Bundle buddle = getArguments();
            if (buddle != null) {
                devProVO = (DevProcessVO) buddle.getSerializable("process");
            }
            initViews();
            initUrl();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    private void initViews() {
        btnQuery = mBaseFragmentActivity.getTopOtherButton();
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from sharing or logging are caught and printed, so a failed share
                // does not end the click handler abnormally.
                try {
                    ShareUtil.getInstance().shareDevelepomentCourse(mBaseFragmentActivity, devProVO.getId() + "");
                    isShareValue(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView = (WebView) mView.findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //使用软件绘制
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog is opened when each page starts and closed when it finishes,
                // using the shared PromptUtil instance.
                PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PromptUtil.getInstance().closeProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load tapped links itself instead of handing
                // them to another app.
                return false;
            }
        });
        //初始化组件
        ShareUtil.getInstance().initShareComponent(mBaseFragmentActivity);
    }

    private void isShareValue(boolean isShare) {
        isShareBoolen = isShare;
        mHttpType = HTTP_TEMP_SHARE;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The id is sent as a string; is_share is "1" for a share and "0" for an open.
        map.put("id", devProVO.getId() + "");
        if (isShare) {
            map.put("is_share", "1");
        } else {
            map.put("is_share", "0");
        }
        mBaseFragmentActivity.request(map, UrlType.SYSTEM_MAINTAIN_G3_COURSE_LOG, "");
    }

    private void initToken() {
        mHttpType = HTTP_TEMP_TOKEN;
        mBaseFragmentActivity.request("", UrlType.LOGIN_TEMP_TOKEN, "");
    }

    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_TEMP_TOKEN:
                if (!TextUtils.isEmpty(result)) {
                    // Quotes are removed from the raw body, so a response of "abc" wrapped in
                    // double quotes becomes abc.
                    loadUrl(result.replace("\"", ""));
                }

                break;
            case HTTP_TEMP_SHARE:
                httpShare(result);
                break;
        }
    }

    private void initUrl() {
        UrlManager.getHost();
        LogUtil.printGlobalLog("url:" + devProVO.getUrl());
        mWebView.loadUrl(devProVO.getUrl());
        // Called after loadUrl starts, and only from the first inflation, so each fragment
        // instance logs one open.
        isShareValue(false);//只记录一次链接打开
    }

    @Override
    public void onPause() {
        // Hidden because the button is shared with other fragments of the host activity.
        btnQuery.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        btnQuery.setVisibility(View.VISIBLE);
        mBaseFragmentActivity.setTopOtherButtonValue("分享");
        super.onResume();
    }

    private void httpShare(String result) {
    }

    private void loadUrl(String url) {
    }

    @Override
    protected int getAction() {
        return 1381;
    }

    @Override
    protected String getName() {
        return "赶享";
    }
}
