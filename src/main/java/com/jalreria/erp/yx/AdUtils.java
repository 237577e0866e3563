/*
 * Loads banner and native express ads into FrameLayout containers through a shared AdSdk instance.
 * Static maps keyed by adId hold the ad objects and containers. loadAd picks the ad kind and hands
 * a new container to the caller through LoadAdCallBack.init before the request is sent. SDK events
 * are then forwarded to the same callback with the same adId. Loading again under an adId that
 * still has a container first calls destroyAd for that adId, and each successful load destroys the
 * ad stored earlier under that id.
 */
package com.jalreria.erp.yx;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob.adsdk.AdSdk;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 广告工具类
 */
public class AdUtils {

    public static final String TAG = "AdUtils";

    /**
     * adType is upper-cased before matching, so a null adType throws NullPointerException. Any
     * value other than BANNER or NATIVE does nothing and fires no callback. A null slotId falls
     * back to "b1" for banners or "n1" for native ads.
     */
    public static void loadAd(Activity activity, String adType, String adId, String offset, String slotId, LoadAdCallBack loadAdCallBack) {
        adType = adType.toUpperCase();
        if (AdType.BANNER.name().equals(adType)) {
            loadBannerAd(activity, adId, offset , slotId == null ?"b1":slotId, loadAdCallBack);
        } else if (AdType.NATIVE.name().equals(adType)) {
            loadNativeExpressAd(activity, adId, offset,slotId == null ?"n1":slotId, loadAdCallBack);
        }
    }

    /**
     * WeakHashMap holds its keys weakly, so an entry can vanish once no other strong reference to
     * that adId string remains.
     */
    public static WeakHashMap<String, AdSdk.NativeExpressAd> mNativeExpressAds = new WeakHashMap<>();
    public static WeakHashMap<String, AdSdk.BannerAd> mBannerAds = new WeakHashMap<>();
    public static WeakHashMap<String, FrameLayout> mAdContainers = new WeakHashMap<>();

    /**
     * Native and banner ads are destroyed and removed. The container is only detached from its
     * parent and stays in mAdContainers, so a later load for the same id still enters the destroy
     * branch.
     */
    public static void destroyAd(String adId) {
        if (mNativeExpressAds.containsKey(adId)) {
            AdSdk.NativeExpressAd ad = mNativeExpressAds.get(adId);
            if (ad != null) {
                ad.destroy();
                mNativeExpressAds.remove(adId);
            }
        }
        if (mBannerAds.containsKey(adId)) {
            AdSdk.BannerAd ad = mBannerAds.get(adId);
            if (ad != null) {
                ad.destroy();
                mBannerAds.remove(adId);
            }
        }
        if (mAdContainers.containsKey(adId)) {
            FrameLayout ad = mAdContainers.get(adId);
            if (ad != null) {
                if (ad.getParent() != null) {
                    ViewGroup group = (ViewGroup) ad.getParent();
                    group.removeView(ad);
                }
            }
        }
    }

    /**
     * Returns a container only while it is attached to a parent view. A detached or unknown
     * container gives null.
     */
    public static FrameLayout getAdContainer(String adId){
        if (mAdContainers.containsKey(adId)) {
            FrameLayout view = mAdContainers.get(adId);
            if(view!=null&&view.getParent()!=null){
                return view;
            }
        }
        return null;
    }

    /**
     * Order matters here. The container is registered and passed to init before the request, so
     * the caller can attach it before any ad is rendered into it.
     */
    private static void loadNativeExpressAd(Activity activity, final String adId, String offset, String slotId, LoadAdCallBack loadAdCallBack) {
        if (mAdContainers.containsKey(adId) && mAdContainers.get(adId) != null) {
            destroyAd(adId);
        }
        Log.d(TAG, "NativeExpressAd View");
        final FrameLayout mAdContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixel values, not dp.
        lp.setMargins(5, 5, 5, 5);
        mAdContainer.setLayoutParams(lp);
        mAdContainers.put(adId, mAdContainer);
        // Runs synchronously, before any SDK callback can arrive.
        loadAdCallBack.init(adId, mAdContainer);
        // 偏移
        mAdContainer.setTranslationY(DensityUtil.dp2px(Float.parseFloat(offset)));
        // 屏幕宽度
        int width = DensityUtils.getScreenWidth(activity);
        // The request width is the full screen width converted from pixels, and the SDK is asked
        // for exactly one ad.
        float expressViewWidth= DensityUtils.px2dip(activity,width);
        // 请求广告
        AdSdk.getInstance().loadNativeExpressAd(activity, slotId, expressViewWidth, 1, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                Log.d(TAG, "NativeExpressAd onAdLoad");
                if (mNativeExpressAds.containsKey(adId)) {
                    AdSdk.NativeExpressAd ad = mNativeExpressAds.get(adId);
                    if (ad != null) {
                        ad.destroy();
                    }
                }
                // Only the first ad in the list is used; an empty list would throw here.
                AdSdk.NativeExpressAd ad = ads.get(0);
                ad.render(mAdContainer);
                // The map now points at the new ad; the ad it replaced under this id was destroyed
                // just above.
                mNativeExpressAds.put(adId, ad);
                loadAdCallBack.loaded(adId, mAdContainer);
            }

            @Override
            public void onAdShow(String placementId) {
                Log.d(TAG, "NativeExpressAd onAdShow");
                loadAdCallBack.showed(adId,mAdContainer);
            }

            @Override
            public void onAdClose(String placementId) {
                Log.d(TAG, "NativeExpressAd onAdClose");
                loadAdCallBack.closed(adId);
            }

            @Override
            public void onAdClick(String placementId) {
                Log.d(TAG, "NativeExpressAd onAdClick");
                loadAdCallBack.clicked(adId,mAdContainer);
            }

            @Override
            public void onError(String placementId, int code, String message) {
                Log.d(TAG, "NativeExpressAd onError: code=" + code + ", message=" + message);
                loadAdCallBack.error(adId);

            }
        });
    }


    /**
     * Follows the same steps as the native path but passes the container to the SDK directly, with
     * no explicit layout params. The offset string must parse as a float: null throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    private static void loadBannerAd(Activity activity, final String adId, String offset, String slotId, LoadAdCallBack loadAdCallBack) {
        if (mAdContainers.containsKey(adId) && mAdContainers.get(adId) != null) {
            destroyAd(adId);
        }
        Log.d(TAG, "NativeExpressAd View");
        final FrameLayout mAdContainer = new FrameLayout(activity);
        mAdContainers.put(adId, mAdContainer);
        loadAdCallBack.init(adId, mAdContainer);
        // 偏移
        mAdContainer.setTranslationY(DensityUtil.dp2px(Float.parseFloat(offset)));
        // 屏幕宽度
        float width = (float) DensityUtils.getScreenWidth(activity) - 20;
        // The width is the screen width minus 20 pixels, converted to dp.
        float expressViewWidth= DensityUtils.px2dip(activity,width);
        // The height keeps a 6.4:1 aspect. For example, a 360 dp width gives 360 / 6.4 = 56.25 dp.
        float expressViewHeight = expressViewWidth/6.4f;
        // 请求广告
        AdSdk.getInstance().loadBannerAd(activity, slotId,mAdContainer, expressViewWidth,expressViewHeight,new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String placementId, AdSdk.BannerAd ad) {
                Log.d(TAG, "BannerAd onAdLoad");
                // Destroys an earlier banner stored under the same id before storing the new one,
                // so at most one banner per id stays alive here.
                if (mBannerAds.containsKey(adId)) {
                    AdSdk.BannerAd bannerAd = mBannerAds.get(adId);
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                }
                ad.setRefreshInterval(0);// 0 表示不刷新
                mBannerAds.put(adId, ad);
                loadAdCallBack.loaded(adId, mAdContainer);
            }

            @Override
            public void onAdShow(String placementId) {
                Log.d(TAG, "BannerAd onAdShow");
                loadAdCallBack.showed(adId,mAdContainer);
            }

            @Override
            public void onAdClose(String placementId) {
                Log.d(TAG, "BannerAd onAdClose");
                loadAdCallBack.closed(adId);
            }

            @Override
            public void onAdClick(String placementId) {
                Log.d(TAG, "BannerAd onAdClick");
                loadAdCallBack.clicked(adId,mAdContainer);
            }

            @Override
            public void onError(String placementId, int code, String message) {
                Log.d(TAG, "BannerAd onError: code=" + code + ", message=" + message);
                loadAdCallBack.error(adId);

            }
        });
    }

    /**
     * Callback contract for one adId. init comes first, synchronously, with the empty container.
     * loaded, showed, clicked, closed and error follow as the SDK reports them, each carrying the
     * same adId.
     */
    public interface LoadAdCallBack{
        /**
         * 初始化
         * @param adId 广告id
         */
        void init(String adId, FrameLayout mAdContainer);
        /**
         * 广告加载完成
         * @param adId 广告id
         */
        void loaded(String adId, FrameLayout mAdContainer);

        /**
         * 广告错误
         * @param adId 广告id
         */
        void error(String adId);

        /**
         * 广告被关闭
         * @param adId 广告id
         */
        void closed(String adId);
        /**
         * 广告被点击
         * @param adId 广告id
         */
        void clicked(String adId, FrameLayout mAdContainer);

        /**
         * 广告显示
         * @param adId 广告id
         */
        void showed(String adId, FrameLayout mAdContainer);
    }

    /**
     * Matched through name() against the upper-cased adType, so "banner" and "Banner" both select
     * BANNER.
     */
    public enum AdType{
        NATIVE,BANNER;
    }
}
