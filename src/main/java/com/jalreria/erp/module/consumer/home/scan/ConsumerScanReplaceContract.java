/*
 * Sets out the MVP contract for the scan-by-store screen. The view shows stores, routes search
 * results and exposes the camera preview, scan frame, sound pool and active store. The presenter
 * turns location, scans and store choices into model calls. The model wraps the HTTP endpoints in
 * IService, which return Retrofit Flowables delivered through Rx2RequestListener.
 */
package com.jalreria.erp.module.consumer.home.scan;

import android.media.SoundPool;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsumerScanReplaceContract {
    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * Takes the active store along with its cid and sid; qr carries a scanned code, while
         * et_price and highlight_name carry manual entry, and the unused pair is null.
         */
        void getGoodList(StoreProvider mSingleHighLightName,
                         String cid, String sid, String qr
                , String et_price, String highlight_name);

        void getStoreList(String dLongitude, String dLatitude, String company);

        void setStore(StoreProvider storeProvider);

        void onResume();

        void onPause();

        void onDestroy();

        void onStop();

        void startScan();
    }

    /**
     * Because IView extends ScanCallback, every view of this contract also receives scan results
     * through onScanResult.
     */
    interface IView extends IBaseView, ScanCallback {
        void update(List<StoreProvider> data);

        void enterToDetail(SearchGood single);

        void enterToList(List<SearchGood> data);

        void continueScan();

        void onStoreUpload(StoreProvider mSingleHighLightName);

        void onStoreUploadFailure(StoreProvider provider);

        /**
         * The activity reads s1 as the single highlight name and s2 as the mutable one.
         */
        void goToAppendingGoodPage(StoreProvider mSingleHighLightName, String s1, String s2);

        CameraPreview getCameraPreview();

        ScanView getScanView();
        
        SoundPool getSoundPool();

        StoreProvider getStoreProvider();
    }

    interface IModel extends IBaseModel {
        void getStoreList(String dLongitude, String dLatitude,
                          String company, Rx2RequestListener<List<StoreProvider>> listener);

        void setStore(String s, Rx2RequestListener<MessageStateResultBean<String>> listener);

        void getGoodList(String cid, String sid, String qr_code, String price, String code_code, Rx2RequestListener<List<SearchGood>> listener);
    }

    /**
     * Retrofit endpoints whose parameters are all sent as query string entries, including the POST
     * to shops/current, which sends sid as a query rather than a body.
     */
    interface IService {
        @GET("shops/nearby")
        Flowable<MessageStateResultBean<List<StoreProvider.DefaultStoreProvider>>> queryStoreList(@Query("longitude") String dLongitude,
                                                                                                  @Query("latitude") String dLatitude,
                                                                                                  @Query("merchant_id") String merchant_id);

        @POST("shops/current")
        Flowable<MessageStateResultBean<String>> setStore(@Query("sid") String s);

        /**
         * The joined tags from manual entry go out as the letter query parameter.
         */
        @GET("goods/scan")
        Flowable<MessageStateResultBean<List<SearchGood>>> queryGoodList(@Query("cid") String cid, @Query("sid") String sid
                , @Query("qr") String qr, @Query("price") String price, @Query("letter") String letter);
    }
}
