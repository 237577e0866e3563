/*
 * Starts HzSDK trigger pages and banners filled with the current user's name and mobile. The
 * anchorIntoWeb overloads all lead to the four-argument version. It builds a bean with bar styling
 * and optional reserve params, then attaches a listener that turns each SDK event into one of the
 * int codes defined here and sends it to the caller's ResultReceiver. Last, it calls trigger.
 * anchorByBanner styles the banner's indicator dots and sets a fallback background, then shows a
 * bean with the position key. Banner clicks are handed to a BannerCallback.
 */
package com.jalreria.erp.util.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.ResultReceiver;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.enums.HzSDKEventType;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.listener.HzSDkBannerListener;
import com.pelnovik.hezisdk.views.HzSDKBannerView;
import com.pelnovik.hezisdk.views.HzSDKTriggerView;
import com.jalreria.erp.R;
import com.jalreria.erp.globle.UserConfiguration;
import com.jalreria.erp.util.dialog.advertising.BannerCallback;

import java.util.HashMap;

/**
 * HzSDK 相关
 */
public class HzHelper {
    private static final String TAG =  "HzHelper";

    /**
     * These codes are sent to the ResultReceiver with a null Bundle, so the receiver can tell the
     * events apart only by code.
     */
    public static final int ON_WEB_VIEW_SHARE_CLICK=2;
    public static final int ON_WEB_VIEW_FINISH=3;
    public static final int ON_WEB_VIEW_OPEN=4;
    public static final int DISMISS_WITH_TRIGGER =5;
    public static final int REQUEST_ERROR=6;

    public static void anchorIntoWeb(Activity activity){
        // Uses the LOGIN event type and no receiver, so events are only logged.
        anchorIntoWeb(activity, HzSDKEventType.LOGIN);
    }

    public static void anchorIntoWeb(Activity activity, HzSDKEventType hzSDKEventType){
        anchorIntoWeb(activity,hzSDKEventType,null);
    }

    /**
     * The event string goes to setEvent unchanged. Both resultReceiver and reserveMap may be null.
     */
    public static void anchorIntoWeb(Activity activity,String event,ResultReceiver resultReceiver,HashMap<String,String> reserveMap){
        HzSDKBean bean = new HzSDKBean();
        bean.setEvent(event);
        //用户名
        String name = TextUtils.isEmpty(UserConfiguration.getName())?"13800138000":UserConfiguration.getName();
        //用户手机号码
        String mobile = TextUtils.isEmpty(UserConfiguration.getPhoneNumber())?"13800138000":UserConfiguration.getPhoneNumber();
        bean.setUserName(name);
        bean.setMobile(mobile);
        //导航栏背景颜色
        bean.setHzBarBackground(ContextCompat.getColor(activity,R.color.design_light_pink));
        //图标自动透明
        bean.setIconAutoTransparent(true);
        //自定义返回按钮图标
        bean.setHzBackIcon(R.drawable.icon_return_back);
        //图标自动隐藏
        bean.setIconAutoHidden(true);
        //图标自动吸边
        bean.setIconAutoPullOver(true);

        // 自定义参数
        if (reserveMap!=null){
            // When the map is null, no reserve params are set on the bean.
            bean.setReserveParams(reserveMap);
        }

        bean.setHzSDKListener(new HzSDKListener() {

            @Override
            public void onWebViewShareClick(Context context,String type, String title, String desc, String img, String url) {
                Log.d(TAG, "onWebViewShareClick: s=" + type);
                Log.d(TAG, "onWebViewShareClick: s1=" + title);
                Log.d(TAG, "onWebViewShareClick: s2=" + desc);
                Log.d(TAG, "onWebViewShareClick: s3=" + img);
                Log.d(TAG, "onWebViewShareClick: s4=" + url);
                Log.d(TAG, "onWebViewShareClick: enter this line");
                // Without a receiver, the event is only logged.
                if (resultReceiver!=null){
                    resultReceiver.send(ON_WEB_VIEW_SHARE_CLICK,null);
                }
            }

            @Override
            public void onWebViewFinish() {
                Log.d(TAG, "onWebViewFinish: enter this line");
                if (resultReceiver!=null){
                    resultReceiver.send(ON_WEB_VIEW_FINISH,null);
                }
            }

            @Override
            public boolean onWebViewOpen(Context context,String url) {
                // An empty or null url returns false without opening any page or sending a code.
                if (TextUtils.isEmpty(url)) return false;
                // Opens the app's own web route with the url. The same receiver, possibly null, is
                // passed as a parcelable so that page can report back through it.
                ARouter.getInstance().build("/module/common/web")
                        .withString("KEY_SINGLE_BUNDLE",url)
                        .withParcelable("KEY_MULTIPLE_BUNDLE",resultReceiver)
                        .navigation(activity);
                // ON_WEB_VIEW_OPEN is sent only after navigation has been started.
                if (resultReceiver!=null){
                    resultReceiver.send(ON_WEB_VIEW_OPEN,null);
                }
                return false;
            }

            @Override
            public boolean dismissWithTrigger(boolean userTouch, HzSDKTriggerView hzSDKTriggerView) {
                Log.d(TAG, "dismissWithTrigger: enter this line");
                if (resultReceiver!=null){
                    resultReceiver.send(DISMISS_WITH_TRIGGER,null);
                }
                return true;
            }

            @Override
            public void requestError(String error) {
                // The listener's inherited handling runs first, then the caller gets
                // REQUEST_ERROR.
                super.requestError(error);
                if (resultReceiver!=null){
                    resultReceiver.send(REQUEST_ERROR,null);
                }
            }
        });
        HzSDK.getInstance().trigger(activity, bean);
    }

    public static void anchorIntoWeb(Activity activity, HzSDKEventType hzSDKEventType, ResultReceiver resultReceiver){
        // The enum is turned into its type string for the main overload, with no reserve params.
        anchorIntoWeb(activity,hzSDKEventType.getType(),resultReceiver,null);
    }

    /**
     *
     * @param loadingImg  占位图和失败图
     * @param position   广告位ID
     * @param bannerCallback  持有事件点击
     */
    public static void anchorByBanner(HzSDKBannerView hzSDKBannerView, @DrawableRes int loadingImg, String position, BannerCallback bannerCallback){
        // The banner bean carries no event; the position key picks which ad slot is shown.
        HzSDKBean bean = new HzSDKBean();
        //用户名
        String name = TextUtils.isEmpty(UserConfiguration.getName())?"13800138000":UserConfiguration.getName();
        //用户手机号码
        String mobile = TextUtils.isEmpty(UserConfiguration.getPhoneNumber())?"13800138000":UserConfiguration.getPhoneNumber();
        bean.setUserName(name);
        bean.setMobile(mobile);
        bean.setPositionKey(position);
        hzSDKBannerView.setDefaultLoadingBg(loadingImg);
        // The dot margins and size are raw ints passed to the SDK as they are.
        hzSDKBannerView.setPointBottomMargin(20);
        hzSDKBannerView.setPointRightMargin(18);
        hzSDKBannerView.setPointSize(20);
        hzSDKBannerView.setNomalPointBgColor(Color.GRAY);
        hzSDKBannerView.setSelectPointBgColor(Color.WHITE);
        hzSDKBannerView.setBannerListener(new HzSDkBannerListener() {
            @Override
            public boolean onBannerClick(View view, int i, String s) {
                Log.d(TAG, "onBannerClick: i=" + i);
                Log.d(TAG, "onBannerClick: s="+s);
                // With a callback, its answer is returned to the SDK; without one, the click
                // returns true.
                if (bannerCallback!=null){
                    return bannerCallback.onBannerClick(view,i,s);
                }
                return true;

            }

            @Override
            public void bannerDataIsEmpty(View view, boolean isEmpty) {
                Log.d(TAG, "bannerDataIsEmpty: ");
                // When the SDK reports empty data, the loading drawable also becomes the view's
                // background, so the slot keeps a visible placeholder.
                ViewCompat.setBackground(view, ContextCompat.getDrawable(view.getContext(),loadingImg));
            }
        });
        // The styling and listener are set before this call, so they are in place when the bean is
        // displayed.
        hzSDKBannerView.disPlayWithBean(bean); //扔到显示入口
    }


}
