// Stand-in for the MobAd ads SDK (com.mob.adsdk), written from the project's calls. There is no
// ad server here: every ad request answers, on the main thread, with onError (no ad to fill).
package com.mob.adsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.List;

public class AdSdk {
    public static final int ERROR_NO_AD = 40001;
    private static final AdSdk INSTANCE = new AdSdk();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The user the ads are shown to.
     */
    public final User e_3 = new User();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AdConfig config, InitListener listener) {
        if (listener != null) main.post(listener::onSuccess);
    }

    public void loadSplashAd(Activity activity, String placementId, ViewGroup container, int timeoutMillis, SplashAdListener listener) {
        main.post(() -> listener.onError(placementId, ERROR_NO_AD, "no ad"));
    }

    public void loadNativeExpressAd(Activity activity, String placementId, float widthDp, int count, NativeExpressAdListener listener) {
        main.post(() -> listener.onError(placementId, ERROR_NO_AD, "no ad"));
    }

    public void loadBannerAd(Activity activity, String placementId, ViewGroup container, float widthDp, float heightDp, BannerAdListener listener) {
        main.post(() -> listener.onError(placementId, ERROR_NO_AD, "no ad"));
    }

    public static class User {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    public interface InitListener {
        void onSuccess();
    }

    public interface SplashAdListener {
        void onAdLoad(String id);

        void onAdShow(String id);

        void onAdClick(String id);

        void onAdDismiss(String id);

        void onError(String id, int code, String message);
    }

    public interface NativeExpressAd {
        void render(ViewGroup container);

        void destroy();
    }

    public interface NativeExpressAdListener {
        void onAdLoad(List<NativeExpressAd> ads);

        void onAdShow(String placementId);

        void onAdClose(String placementId);

        void onAdClick(String placementId);

        void onError(String placementId, int code, String message);
    }

    public interface BannerAd {
        void setRefreshInterval(int seconds);

        void destroy();
    }

    public interface BannerAdListener {
        void onAdLoad(String placementId, BannerAd ad);

        void onAdShow(String placementId);

        void onAdClose(String placementId);

        void onAdClick(String placementId);

        void onError(String placementId, int code, String message);
    }
}
