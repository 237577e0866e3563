/*
 * Turns the home map's Retrofit endpoints into Observables and hands each one to the caller's
 * Rx2RequestListener through create. The service is built once in the constructor and shared by
 * all calls. Most calls unwrap the response's data field. The store and person lists also get a
 * selection pass that marks one entry, and for stores that entry is moved to the end. Guide step
 * and location go through checkMessageBean instead of a plain unwrap. A null data field ends a
 * stream with an error, since RxJava 2 map does not accept null results.
 */
package com.jalreria.erp.module.common.home.content;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.vo.AuthInfoVO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BaseHomePageContentModel implements HomePageContentContract.IModel {
    private HomePageContentContract.IService service;

    public BaseHomePageContentModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, HomePageContentContract.IService.class);
    }

    @Override
    public void pushLocation(LatLng latLng, Rx2RequestListener<Boolean> listener) {
        // Longitude is sent before latitude. retry(3) resubscribes on error up to three times, so
        // a failing request goes out at most four times before the error reaches the listener.
        Observable<Boolean> source = service.pushLocation(latLng.longitude, latLng.latitude)
                .map(StateBean::isState)
                .retry(3);
        listener.create(source);
    }

    @Override
    public void getMapStores(LatLng latLng, String storeId, Rx2RequestListener<List<Store>> listener) {
        // Both ids default to "0" when no auth info, company or user is cached. For example, a
        // cached company with id 12 and no user sends cid "12" and sid "0".
        String companyId = "0";
        String shopId = "0";
        AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
        if (authInfo != null) {
            if (authInfo.getCompany() != null) {
                companyId = authInfo.getCompany().getId() + "";
            }
            if (authInfo.getUser() != null) {
                shopId = authInfo.getUser().getShop_id();
            }
        }

        String finalCompanyId = companyId;
        String finalShopId = shopId;
        Observable<List<Store>> source = service.getMapStoreList(latLng.longitude, latLng.latitude, finalCompanyId, finalShopId)
                .map(MessageStateResultBean::getData)
                .map(list -> {
                    // With no storeId, the entry at index 0 is selected. Otherwise, stores whose
                    // id equals storeId are selected. Null entries are skipped, so a null at index
                    // 0 leaves nothing selected.
                    boolean customSelected = !TextUtils.isEmpty(storeId);
                    Store selectedBean = null;
                    for (int i = 0; i < list.size(); i++) {
                        Store store = list.get(i);
                        if (store == null) {
                            continue;
                        }
                        if (!customSelected) {
                            if (i == 0) {
                                store.setSelected(true);
                                selectedBean = store;
                            } else {
                                store.setSelected(false);
                            }
                        } else {
                            // If several stores share the id, all of them are marked, but only the
                            // last match is moved.
                            if (storeId.equals(store.getId())) {
                                store.setSelected(true);
                                selectedBean = store;
                            } else {
                                store.setSelected(false);
                            }
                        }
                    }
                    // The selected store is moved to the end of the list. For example, [A, B, C]
                    // with storeId "B" becomes [A, C, B], and with no storeId it becomes [B, C,
                    // A]. An unmatched storeId leaves the order unchanged with every store
                    // unselected.
                    if (selectedBean != null) {
                        list.remove(selectedBean);
                        list.add(selectedBean);
                    }
                    return list;
                });
        listener.create(source);
    }

    @Override
    public void getMapPersons(LatLng latLng, String personId, Rx2RequestListener<List<Person>> listener) {
        Observable<List<Person>> source = service.getMapPersonList(latLng.longitude, latLng.latitude)
                .map(MessageStateResultBean::getData)
                .map(list -> {
                    // Uses the same selection rule as stores, but the list order is kept.
                    boolean customSelected = !TextUtils.isEmpty(personId);
                    for (int i = 0; i < list.size(); i++) {
                        Person person = list.get(i);
                        if (person == null) {
                            continue;
                        }
                        if (!customSelected) {
                            if (i == 0) {
                                person.setSelected(true);
                            } else {
                                person.setSelected(false);
                            }
                        } else {
                            if (personId.equals(person.getId())) {
                                person.setSelected(true);
                            } else {
                                person.setSelected(false);
                            }
                        }
                    }
                    return list;
                });
        listener.create(source);
    }

    @Override
    public void getTitleLines(int offset, int pageSize, Rx2RequestListener<List<TitleLineProvider>> listener) {
        // Copying into a new ArrayList widens the element type from TitleLineBean to
        // TitleLineProvider.
        Observable<List<TitleLineProvider>> source = service.getTitleLines(offset, pageSize)
                .map(MessageStateResultBean::getData)
                .map(ArrayList::new);
        listener.create(source);
    }

    @Override
    public void getStoreDetail(String storeId, Rx2RequestListener<StoreDetail> listener) {
        Observable<StoreDetail> source = service.getStoreDetail(storeId)
                .map(MessageStateResultBean::getData);
        listener.create(source);
    }

    @Override
    public void getGuideUrl(Rx2RequestListener<ArrayMap<String, String>> listener) {
        Observable<ArrayMap<String, String>> source = service.getGuideUrl()
                .map(MessageStateResultBean::getData);
        listener.create(source);
    }

    @Override
    public void getGuideStep(Rx2RequestListener<GuideBean> listener) {
        // Instead of unwrapping data, these pass the raw response and the listener to
        // checkMessageBean, and whatever that returns is what the listener receives.
        listener.create(checkMessageBean(service.getGuideStep(), listener));
    }

    @Override
    public void pushGetGift(Rx2RequestListener<StateMessageBean> listener) {
        // The raw state message is passed on unmapped.
        Observable<StateMessageBean> source = service.pushGetGift();
        listener.create(source);
    }

    @Override
    public void getLocation(Rx2RequestListener<Location> listener) {
        listener.create(checkMessageBean(service.getLocation(), listener));
    }

}
