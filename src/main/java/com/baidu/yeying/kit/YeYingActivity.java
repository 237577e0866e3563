/*
 * Hosts a page in a YeYingWebView and links it to native features. onCreate reads the page URL,
 * base URL and title-bar options from the launching Intent. It builds one YeYingJsBridge that the
 * web view client, the chrome client, the back button and the lifecycle callbacks all share, then
 * loads the URL. The bridge calls back through the IYeYingActivityAction methods to close the
 * screen, set the title, start another activity, show the picture panel and reach the clipboard.
 * Lifecycle methods tell the page when it goes to the background or returns, watch the home key
 * only while resumed, and tear down the web view in onDestroy.
 */
package com.baidu.yeying.kit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.yeying.kit.eventwatch.HomeKeyWatcher;
import com.baidu.yeying.kit.eventwatch.OnHomePressedListener;

/**
 * Implements IYeYingActivityAction so the bridge can drive this screen through that interface
 * alone.
 */
public class YeYingActivity extends Activity implements IYeYingActivityAction {

    private static final String TAG = "YeYingActivity";

    private YeYingWebView webView;

    private HomeKeyWatcher homeKeyWatcher;

    private YeYingJsBridge jsBridge;

    private TextView titleTextView;

    private YeYingPicSelector picSelector;

    private YeYingMediaRecorder mediaRecorder;
    
    /**
     * The picture-selection panel; it is built in constructPicSelector and made visible by
     * selectPic.
     */
    private RelativeLayout picSelectorSubPannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up resources by name in the host package; getIdentifier returns 0 when no resource
        // has that name, so the layout must exist there.
        setContentView(getResources().getIdentifier("activity_yeying", "layout", getPackageName()));

        homeKeyWatcher = new HomeKeyWatcher(this);
        // Both callbacks only log; home presses change nothing else here.
        homeKeyWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            public void onHomePressed() {
                Log.d(TAG, "onHomePressed");
            }

            public void onHomeLongPressed() {
                Log.d(TAG, "onHomeLongPressed");
            }
        });

        Intent intent = getIntent();
        // These extras are filled by YeYingManager.show; baseUrl later decides in the bridge which
        // page counts as the entry page on back.
        String url = intent.getStringExtra("url");
        String baseUrl = intent.getStringExtra("baseUrl");

        webView = (YeYingWebView) findViewById(getResources().getIdentifier("yy_webview", "id", getPackageName()));
        // Drops any JavaScript interfaces registered under these three names, so page script
        // cannot call them through this view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSavePassword(false);
        
        YeYingWebViewClient webViewClient = new YeYingWebViewClient();
        // The bridge must exist before the two clients below, because both take it at construction
        // or by setter.
        jsBridge = new YeYingJsBridge(webView, this, baseUrl);
        mediaRecorder = new YeYingMediaRecorder();
        // The recorder gets its context here, before the web view client can use it.
        mediaRecorder.setContext(this);
        webViewClient.setJsBridge(jsBridge);
        webViewClient.setMediaRecorder(mediaRecorder);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new YeYingWebChromeClient(jsBridge));
        // Settings are applied before loadUrl at the end of onCreate, so the first load already
        // has JavaScript and DOM storage on.
        configWebView();
        constructPicSelector();

        ImageView backBth = (ImageView) findViewById(getResources().getIdentifier("bar_back", "id", getPackageName()));
        backBth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The on-screen back button takes the same path as the hardware back key in
                // onKeyDown.
                jsBridge.naPageBack();
            }
        });

        View titleBar = findViewById(getResources().getIdentifier("title_bar", "id", getPackageName()));
        titleTextView = (TextView) findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));

        String barBC = intent.getStringExtra("barBC");
        if (barBC != null && !"".equals(barBC.trim())) {
            // Only the seven-character #RRGGBB form is applied; for example "#FF8800" passes,
            // while "#F80" or "#80FF8800" is ignored and the layout colour stays.
            if (barBC.startsWith("#") && barBC.length() == 7) {
                titleBar.setBackgroundColor(Color.parseColor(barBC));
            }
        }

        String barTitle = intent.getStringExtra("barTitle");
        if (barTitle != null && !"".equals(barTitle.trim())) {
            titleTextView.setText(barTitle);
        }
        else {
            // A fixed default title is used when barTitle is missing or blank.
            titleTextView.setText("在线客服");
        }

        // barBBD defaults to 0 when the extra is absent, and setImageResource(0) leaves the back
        // button with no image.
        int bdd = intent.getIntExtra("barBBD", 0);
        backBth.setImageResource(bdd);

        webView.loadUrl(url);
    }
    
    /**
     * Wraps the panel in a YeYingPicSelector and builds it once; onActivityResult later asks the
     * same selector to turn the result into text.
     */
    private void constructPicSelector() {
        picSelectorSubPannel = (RelativeLayout) findViewById(getResources().getIdentifier("selectView", "id",
                getPackageName()));

        picSelector = new YeYingPicSelector(picSelectorSubPannel, this);
        picSelector.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The bridge is told on every result: a cancelled pick sends an empty string, which
        // naCallPicSelected reports to the page as a fail.
        String picData = "";
        if (resultCode == RESULT_OK) {
            picData = picSelector.getBase64Pic(requestCode, data);
        }
        jsBridge.naCallPicSelected(picData);
    }

    @Override
    protected void onStop() {
        // Clears the cache, including disk files, and tells the page with 1 that it went to the
        // background; onRestart later sends 0.
        webView.clearCache(true);
        jsBridge.naNoticePageStatusChange(true);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs after super so the page hears it is visible again only once the restart has
        // completed.
        jsBridge.naNoticePageStatusChange(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is taken over and consumed; repeats from a held key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            this.jsBridge.naPageBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void close() {
        // Called by the bridge when the page cannot or should not handle back itself.
        YeYingActivity.this.finish();

    }

    @Override
    public void setHeaderBar(int height, final String title) {
        try {
            // runOnUiThread runs the change at once on the UI thread or posts it there from
            // another thread, since views may only change on the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (titleTextView != null) {
                        titleTextView.setText(title);
                    }
                }
            });
        }
        catch (Exception e) {

        }
    }

    @Override
    public void openActivityPage(Intent intent) {
        this.startActivity(intent);
    }

    @Override
    public void selectPic() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread for the same reason as setHeaderBar; the panel stays
                    // shown until the selector hides it.
                    picSelectorSubPannel.setVisibility(View.VISIBLE);
                }
            });
        }
        catch (Exception e) {

        }
    }

    @Override
    public ClipboardManager getClipboardManager() {
        // Gives the bridge clipboard access without it needing a Context.
        return (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is detached from its parent and emptied before destroy, then super runs
            // last.
            ViewGroup parent = (ViewGroup) webView.getParent();

            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();

        // Watching is paired with onResume, so home-key events are seen only while this screen is
        // in the foreground.
        homeKeyWatcher.stopWatch();
    }

    @Override
    protected void onResume() {
        super.onResume();

        homeKeyWatcher.startWatch();
    }

    /**
     * JavaScript must be on for the bridge's javascript: URLs to run; zoom and wide viewport are
     * off, and DOM storage plus default caching are on.
     */
    @SuppressLint("SetJavaScriptEnabled") private void configWebView() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
    }
}
