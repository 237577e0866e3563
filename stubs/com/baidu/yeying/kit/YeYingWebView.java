// Stand-in for the missing classes of the vendored YeYing customer-service kit (com.baidu.yeying.kit), written from the calls of its in-tree files:
// the WebView that shows the service pages.
package com.baidu.yeying.kit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YeYingWebView extends WebView {
    public YeYingWebView(Context context) {
        super(context);
    }

    public YeYingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
