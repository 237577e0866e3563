/*
 * Shows the agreement page by reusing ScoreActivity's web screen and overriding its hooks: the
 * page loaded is always the injected Url field rather than the argument given to load, followed
 * links stay in the same WebView, and the toolbar gets a translucent status bar, no title, white
 * title colour, a pink background and a back chevron.
 */
package com.jalreria.erp.module.consumer.home.cart.agreement;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.Log;
import android.webkit.WebView;

import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.credit.score.ScoreActivity;

@Route(path = "/module/consumer/home/cart/agreement")
public class AgreementWebActivity extends ScoreActivity {
    String Url;

    /**
     * Loads every requested link in the same WebView itself and returns true to mark the
     * navigation as handled here.
     */
    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    /**
     * Ignores the url argument and loads the Url field that ARouter injection fills from the
     * intent; if the route was opened without that extra, null is passed to super.load.
     */
    @Override
    protected void load(String url) {
        Log.d(TAG, "load:url =" + this.Url);
        super.load(Url);
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }
}
