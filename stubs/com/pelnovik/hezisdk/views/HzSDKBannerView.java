// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the
// project's calls: a campaign banner. The campaign server cannot be reached from here, so every
// position has no banner data: the view shows its loading background and tells the listener the
// banner is empty.
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.listener.HzSDkBannerListener;

public class HzSDKBannerView extends FrameLayout {
    private HzSDkBannerListener listener;
    private int loadingBg;
    private int pointBottomMargin;
    private int pointRightMargin;
    private int pointSize;
    private int normalPointColor;
    private int selectPointColor;

    public HzSDKBannerView(Context context) {
        super(context);
    }

    public HzSDKBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultLoadingBg(int resId) {
        this.loadingBg = resId;
        if (resId != 0) setBackgroundResource(resId);
    }

    public void setPointBottomMargin(int margin) {
        this.pointBottomMargin = margin;
    }

    public void setPointRightMargin(int margin) {
        this.pointRightMargin = margin;
    }

    public void setPointSize(int size) {
        this.pointSize = size;
    }

    public void setNomalPointBgColor(int color) {
        this.normalPointColor = color;
    }

    public void setSelectPointBgColor(int color) {
        this.selectPointColor = color;
    }

    public void setBannerListener(HzSDkBannerListener listener) {
        this.listener = listener;
    }

    public void disPlayWithBean(HzSDKBean bean) {
        if (listener != null) listener.bannerDataIsEmpty(this, true);
    }
}
