/*
 * Implements the scan model by passing Retrofit Flowables to the caller's Rx2RequestListener
 * through create, after reshaping each server envelope. The store list is unwrapped into a
 * List<StoreProvider>. The goods response is split into three outcomes: an error message, a null
 * result, or the list itself. The store choice is passed on unchanged.
 */
package com.jalreria.erp.module.consumer.home.scan;

import android.text.TextUtils;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ConsumerScanReplaceModel implements ConsumerScanReplaceContract.IModel {
    private ConsumerScanContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerScanContract.IService.class);

    @Override
    public void getStoreList(String dLongitude, String dLatitude,
                             String company, Rx2RequestListener<List<StoreProvider>> listener) {
        listener.create(service.queryStoreList(dLongitude,
                dLatitude, company).map(bean -> {
                    // Copying into a new list widens the element type from DefaultStoreProvider to
                    // StoreProvider.
                    List<StoreProvider> providers = new ArrayList<>();
                    providers.addAll(bean.getData());
                    return providers;
                }));
    }

    @Override
    public void getGoodList(String cid, String sid, String qr_code, String price, String code_code, Rx2RequestListener<List<SearchGood>> listener) {
        listener.create(service.queryGoodList(cid, sid, qr_code, price, code_code)
                .flatMap(bean -> {
                    // A failed state with a message reaches onError as that message and the stream
                    // completes empty, so onSuccess is not called; a failed state with no message
                    // goes on to the data checks below.
                    if (!bean.getState() && !TextUtils.isEmpty(bean.getMsg())) {
                        Rx2RequestListener.TransformRetrofit(Observable.just(bean.getMsg())
                                , listener.getProvider()).subscribe(listener::onError);
                        return Flowable.empty();
                    }
                    // RxJava 2 cannot emit null, so a missing list reaches onSuccess as null on its
                    // own, the way the message above reaches onError.
                    if (bean.getData() == null) {
                        Rx2RequestListener.TransformRetrofit(Observable.just(bean)
                                , listener.getProvider()).subscribe(b -> listener.onSuccess(null));
                        return Flowable.empty();
                    }
                    return Flowable.just(bean.getData());
                }));
    }

    @Override
    public void setStore(String s, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        // The envelope is passed on as is, so the caller reads its state and message itself.
        listener.create(service.setStore(s));
    }
}
