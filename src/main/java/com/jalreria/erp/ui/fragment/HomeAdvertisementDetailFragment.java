/*
 * Shows an advertisement page in a WebView, loaded from the "info" argument passed when it is
 * opened from the home banner or the message center. The bundle is read once; then the page loads
 * and a click log is sent. The top button shares the loaded URL and sends a share log. Both logs
 * go to the message-center endpoint or the banner endpoint, chosen by the entry flags. The
 * fragment's lifecycle pauses and resumes the WebView, and the WebView is destroyed after a short
 * delay once the fragment is destroyed.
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
import com.jalreria.erp.module.home.entity.AdvertisingData;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.ShareUtil;
import com.jalreria.erp.vo.HomeAdvertisementVO;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页广告位详情
 */
public class HomeAdvertisementDetailFragment extends BaseFragment {
    private WebView mWebView;
    private String url = "";
    private static final int HTTP_TEMP_SHARE = 1;
    private static final int HTTP_TEMP_TOKEN = 2;
    private static final int HTTP_UPLOAD_IMAGE_LOG_SHARE = 3;
    private static final int HTTP_UPLOAD_IMAGE_LOG_CLICK = 4;
    private int mHttpType;
    /**
     * Entry flags from the arguments; they decide whether click and share logs are sent at all and
     * which endpoint receives them.
     */
    private boolean fromHome = false;
    private boolean fromMessage = false;
    private TextView btnQuery;
    private String name = "";
    private boolean isOnPause = false;
    private String mId;
    private String mUrl;
    HomeAdvertisementVO info;
    AdvertisingData.ResponseBean.DataBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_web, container, false);
            Bundle bundle = getArguments();
            if (bundle != null){
                fromHome = bundle.getBoolean("fromHome", false);
                fromMessage = bundle.getBoolean("fromMessage", false);
                // When "info" holds the message-center bean, the cast to HomeAdvertisementVO
                // throws ClassCastException, and the catch reads the same key as DataBean instead.
                // The title becomes the screen name returned by getName.
                try {
                    // 首页打开
                    info = (HomeAdvertisementVO) bundle.getSerializable("info");
                    if (info != null){
                        mId = String.valueOf(info.getId());
                        mUrl = info.getUrl();
                        name = info.getTitle();
                    }
                } catch (Exception e) {
                    //消息中心打开
                    data = (AdvertisingData.ResponseBean.DataBean) bundle.getSerializable("info");
                    if(data != null){
                        mId = String.valueOf(data.getId());
                        mUrl = data.getUrl();
                        name = data.getTitle();
                    }
                }

            }

            initViews();
            initUrl();
            uploadImgLogByClick();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        btnQuery = mBaseFragmentActivity.getTopOtherButton();
        // Shares the URL stored by initUrl, then sends the share log; any exception is only
        // printed.
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShareUtil.getInstance().shareDevelepomentCourse(mBaseFragmentActivity, url);
                    uploadImgLogByShare();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        mWebView = (WebView)mView.findViewById(R.id.web);
        WebSettings webSettings = mWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        // On API 19 and above, the WebView is drawn with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webSettings.setAllowFileAccess(true);//设置可以访问文件

        webSettings.setBuiltInZoomControls(true);

        //设置不用系统浏览器打开,直接显示在当前Webview
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog is shown at the start of each page load and closed when the
                // page finishes.
                PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "...");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load followed links itself, so they do not
                // open in an external browser.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                PromptUtil.getInstance().closeProgressDialog();
            }
        });

        ShareUtil.getInstance().initShareComponent(mBaseFragmentActivity);
    }

    /**
     * Sends the share flag as "1" or "0" and marks the reply for httpShare.
     */
    private void isShareValue(boolean isShare){
        mHttpType = HTTP_TEMP_SHARE;
        Map<String, String> req = new HashMap<>();
        if (isShare)
            req.put("is_share", "1");
        else
            req.put("is_share", "0");
        mBaseFragmentActivity.request(req, UrlType.SYSTEM_MAINTAIN_G3_COURSE_LOG, "");
    }

    /**
     * Requests a temporary token with an empty body. onUploadFinish strips the quotes from the
     * reply and passes it to loadUrl.
     */
    private void initToken(){
        mHttpType = HTTP_TEMP_TOKEN;
        String json = "";
        mBaseFragmentActivity.request(json, UrlType.LOGIN_TEMP_TOKEN, "");
    }

    @Override
    public void onUploadFinish(String json) {
        switch (mHttpType){
            case HTTP_TEMP_TOKEN:
                if (TextUtils.isEmpty(json))
                    break;
                // The reply is a quoted JSON string, so removing every double quote leaves the
                // bare token text.
                json = json.replace("\"", "");
                loadUrl(json);
                break;
            case HTTP_TEMP_SHARE:
                httpShare(json);
                break;
        }
    }

    private void loadUrl(String token){
    }

    private void initUrl(){
        // An empty URL loads nothing, and sharing then shares an empty string.
        url = mUrl;
        if (!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
    }

    private void httpShare(String json){
    }

    /**
     * 上传点击日志(is_state:1)
     */
    private void uploadImgLogByClick(){
        // Sent only when opened from home or the message center, with is_state "1" for a click;
        // message-center entries log to the push-log endpoint and banners to the banner-log
        // endpoint.
        if(fromHome||fromMessage){
            mHttpType = HTTP_UPLOAD_IMAGE_LOG_CLICK;
            Map<String, String> req = new HashMap<>();
            req.put("id",mId);
            req.put("is_state","1");

            // 如果是从消息中心进来
            if(true==fromMessage){
                mBaseFragmentActivity.request(req, UrlType.GOODS_B2B_NEWS_PUSH_LOG, "");
            }else {
                mBaseFragmentActivity.request(req, UrlType.GOODS_B2B_BANNERS_LOG, "");
            }
        }
    }

    /**
     * 上传分享日志(is_state:2)
     */
    private void uploadImgLogByShare(){
        // Same routing as the click log, but is_state "2" marks a share.
        if(fromHome||fromMessage){
            mHttpType = HTTP_UPLOAD_IMAGE_LOG_SHARE;
            Map<String, String> req = new HashMap<>();
            req.put("id",mId);
            req.put("is_state","2");

            // 如果是从消息中心进来
            if(true==fromMessage){
                mBaseFragmentActivity.request(req, UrlType.GOODS_B2B_NEWS_PUSH_LOG, "");
            }else{
                mBaseFragmentActivity.request(req, UrlType.GOODS_B2B_BANNERS_LOG, "");
            }
        }
    }

    @Override
    public void onPause() {
        // Hides the shared top button while away. It pauses the WebView through its public
        // onPause, found by reflection, and records the pause in isOnPause.
        btnQuery.setVisibility(View.GONE);
        super.onPause();
        try {
            if (mWebView != null) {
                Method method = mWebView.getClass().getMethod("onPause");
                method.invoke(mWebView, (Object[]) null);
                isOnPause = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Shows the top button as the share button. The WebView is resumed only if onPause paused
        // it, and the flag is then cleared.
        btnQuery.setVisibility(View.VISIBLE);
        mBaseFragmentActivity.setTopOtherButtonValue("分享");
        super.onResume();
        try {
            if (isOnPause) {
                if (mWebView != null) {
                    Method method = mWebView.getClass().getMethod("onResume");
                    method.invoke(mWebView, (Object[]) null);
                }
                isOnPause = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null){
            // Hides the WebView, then destroys it on mHandler after the zoom-controls timeout. A
            // timeout above 1000 ms is cut to 500, so 3000 becomes 500, while 800 stays 800.
            mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setVisibility(View.GONE);
            long time = ViewConfiguration.getZoomControlsTimeout();
            if (time > 1000) {
                // 关闭缩放按钮的延迟时间
                time = 500;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.destroy();
                    mWebView = null;
                }
            },time);
        }
        isOnPause = false;
    }

    @Override
    protected int getAction() {
        return 1383;
    }

    @Override
    protected String getName() {
        return name;
    }
}
