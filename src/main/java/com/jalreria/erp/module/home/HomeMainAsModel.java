/*
 * Supplies the home screen's data requests: ad banners, the hot-sale list, the hot-goods list and
 * available stock. Each method builds a Retrofit proxy for the private HomeMainService interface
 * and packs its paging value into a request. It then hands the resulting Observable to the
 * caller's Rx2RequestListener through create, so results and errors reach that listener instead of
 * being returned. Three calls go to the G3 base URL as a form field named request, carrying a
 * session-augmented string. getHotList alone posts a raw JSON body to the URL from getExhUrl
 * through createRetrofitTempService.
 */
package com.jalreria.erp.module.home;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.module.home.entity.AdvertisingData;
import com.jalreria.erp.module.home.entity.HomeGoodsData;
import com.jalreria.erp.module.home.entity.HotGoodsData;
import com.jalreria.erp.net.http.RequestBodyHelper;
import com.jalreria.erp.net.http.RetrofitService;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.vo.HotSaleVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class HomeMainAsModel implements HomeMainAsContract.IModel {
    private static final String TAG = "HomeMainAsModel";

    @Override
    public void getAdvertisingData(Rx2RequestListener<AdvertisingData> listener) {
//        ERP广告数据
        HomeMainService mainService = RetrofitService.createRetrofitService(UrlConfig.getG3Url(), 0, HomeMainService.class);
        // The fixed state and is_all values are sent as they are, and addSessionForString folds
        // them into the single string that the form field carries.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("state", "0");
        map1.put("is_all", "1");
        String request = RequestBodyHelper.addSessionForString(map1);
        Observable<AdvertisingData> observable = mainService.getAdData(request);
        listener.create(observable);
    }


    public Observable<HotGoodsData> getFirstPageData(){
        return null;
    }

    @Override
    public void getHotList(int page, Rx2RequestListener<HotSaleVO> listener) {
        // Unlike the other requests, this one uses createRetrofitTempService with 1 as its second
        // argument and sends JSON, and no session helper is called on the body.
        HomeMainService mainService = RetrofitService.createRetrofitTempService(UrlConfig.getExhUrl(), 1, HomeMainService.class);
        Log.d(TAG, "getHotList: page=" + page);
        // The body nests a pager object holding size 10 inside the outer object, next to page; for
        // page 2 it serializes share, status, c_id, hot_on, page 2 and pager with size 10.
        JSONObject object = new JSONObject();
        object.put("size", "10");
        JSONObject object1 = new JSONObject();
        object1.put("share", "2");
        object1.put("status", "1");
        object1.put("c_id", "-1");
        object1.put("hot_on", "1");
        object1.put("page", page);
        object1.put("pager", object);
        Observable<HotSaleVO> observable = mainService.getHotList(RequestBody.create(MediaType.parse("application/json"), object1.toJSONString()));
        listener.create(observable);
    }

    @Override
    public void queryHotGoodsList(int start, Rx2RequestListener<HotGoodsData> listener) {
        HomeMainService mainService = RetrofitService.createRetrofitService(UrlConfig.getG3Url(), 0, HomeMainService.class);
        // start is an item offset, not a page number: the presenter passes the count of hot items
        // already received, so after one full page of 10 the next call sends start 10.
        Map<String, String> map2 = new HashMap<>();
        map2.put("start", String.valueOf(start));
        Log.d(TAG, "queryHotGoodsList:listSizeReserve =" + start);
        map2.put("size", "10");
        // pager is nested as a map inside the outer map, which is why this map holds Object values
        // and goes to addSession instead of addSessionForString.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pager", map2);
        map.put("is_b2b", "1");
        map.put("stock_mode", "2");
        String request2 = RequestBodyHelper.addSession(map);
        Observable<HotGoodsData> observable = mainService.queryHotGoodsList(request2);
        listener.create(observable);
    }

    @Override
    public void httpQueryStock(int offset, Rx2RequestListener<HomeGoodsData> listener) {
//        可用库存
        HomeMainService mainService = RetrofitService.createRetrofitService(UrlConfig.getG3Url(), 0, HomeMainService.class);
        HashMap<String, String> map3 = new HashMap<>();
        // offset counts the stock items already loaded, and the presenter sends 0 on a refresh; no
        // page size is sent with this request.
        map3.put("offset", String.valueOf(offset));
        Log.d(TAG, "httpQueryStock:listSizeStock= " + offset);
        String request3 = RequestBodyHelper.addSessionForString(map3);
        Observable<HomeGoodsData> observable = mainService.httpQueryStock(request3);
        listener.create(observable);
    }

    /**
     * Each form endpoint takes its whole payload in one field named request, while getHotList
     * takes a raw RequestBody so the JSON built above is posted unchanged.
     */
    private interface HomeMainService {
        //获取独家/热销的数据
        @FormUrlEncoded
        @POST("goods/b2c/search")
        Observable<HotGoodsData> queryHotGoodsList(@Field("request") String request);

        // 获取广告数据
        @FormUrlEncoded
        @POST("goods/b2b/banners")
        Observable<AdvertisingData> getAdData(@Field("request") String request);

        //获取商品数据
        @FormUrlEncoded
        @POST("goods/b2b/home/goods")
        Observable<HomeGoodsData> httpQueryStock(@Field("request") String request);

        //获取独家/热销的数据
        @POST("sty-stock-list")
        Observable<HotSaleVO> getHotList(@Body RequestBody temp);
    }
}
