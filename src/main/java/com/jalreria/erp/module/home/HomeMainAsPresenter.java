/*
 * Drives the home screen: it starts the banner carousel, loads ads and wires their clicks, and
 * pages the goods list into the view. For a logged-in user, goods come first from available stock,
 * paged by item offset. Once a stock page comes back short or empty, hot-goods pages follow and
 * are appended after it. Without login, the hot-sale list is paged by page number instead. The
 * paging counters and held items are fields shared by the response handlers, and reset() clears
 * the offsets and held items before a fresh load.
 */
package com.jalreria.erp.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.jalreria.erp.base.BasePresenter;
import com.jalreria.erp.module.common.CarouselAdapter;
import com.jalreria.erp.module.common.CarouselContract;
import com.jalreria.erp.module.common.CarouselPresenter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.home.entity.AdvertisingData;
import com.jalreria.erp.module.home.entity.HomeGoodsData;
import com.jalreria.erp.module.home.entity.HotGoodsData;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.jalreria.erp.vo.HotSaleVO;

import java.util.ArrayList;
import java.util.List;

public class HomeMainAsPresenter extends BasePresenter implements HomeMainAsContract.IPresenter {

    private static final String TAG = "HomeMainAsPresenter";
    /**
     * The page size, matching the model's size of 10: a response with at least this many items
     * counts as a full page, so more may follow.
     */
    private int defaultGoodNum = 10;
    private HomeMainAsContract.IModel iModel;
    private HomeMainAsContract.IView iView;
    private CarouselContract.IPresenter carousePresenter;
    /**
     * Page number for the hot-sale list shown without login; it is set to 1 on a refresh and
     * advances only after a full page.
     */
    private int page;
    /**
     * Counts of stock and hot items received so far, sent as the offset and the start of the next
     * request.
     */
    private int listSizeStock = 0;
    private int listSizeReserve = 0;
    /**
     * True while the last stock page was full; getGoodsData reads it to switch a load-more from
     * stock to hot goods.
     */
    private boolean hasMoreStock;
    /**
     * Stock items held back from the view so they can go out together with the next hot-goods page
     * in one update.
     */
    private List<Object> tempData = new ArrayList<>();
    /**
     * Whether the current stock page is sent to the view right away instead of waiting in
     * tempData.
     */
    private boolean shouldNotify = false;

    public HomeMainAsPresenter(HomeMainAsContract.IView view) {
        this.iView = view;
        iModel = new HomeMainAsModel();
        // The carousel presenter is given the same view, so carousel calls act on this screen.
        carousePresenter = new CarouselPresenter(iView);
    }

    @Override
    public void startBanner() {
        carousePresenter.startBanner(5, 5);
    }

    @Override
    public void getAdvertisingData() {
        Rx2RequestListener<AdvertisingData> listener = new Rx2RequestListener<AdvertisingData>(iView) {

            // Maps each built image URL back to its ad, because a click reports only the URL; the
            // map is cleared and refilled on each success.
            private ArrayMap<String, AdvertisingData.ResponseBean.DataBean> maps = new ArrayMap<>();

            @Override
            public void onSuccess(AdvertisingData data) {
                maps.clear();
                String type = "";
                String searchWord = "";
                String imgUrl = "";
                List<String> images = new ArrayList<>();
                // Null entries are skipped, so images and maps can be shorter than the response
                // list; two ads that give the same URL share one map entry, and the later ad is
                // kept.
                for (int i = 0; i < data.getResponse().getData().size(); i++) {
                    AdvertisingData.ResponseBean.DataBean dataBean = data.getResponse().getData().get(i);
                    if (dataBean != null) {
                        type = "1";
                        imgUrl = dataBean.getImg_url();
                        String imgLoadUrl = UrlManager.getDownloadImgUrl(type, searchWord, imgUrl, "");
                        images.add(imgLoadUrl);
                        maps.put(imgLoadUrl, dataBean);
                    }
                }
                Log.d(TAG, "onSuccess: ViewPager.onSuccess==" + images.size());
                iView.setCarouseOnClick(new CarouselAdapter.setOnClick<String>() {
                    @Override
                    public void onClick(String url, int position) {
                        Log.d(TAG, "onClick: position=" + position);
                        // A URL with no ad in maps leads nowhere, so the click is ignored.
                        if (maps.get(url) == null) {
                            return;
                        }
                        AdvertisingData.ResponseBean.DataBean bean = maps.get(url);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", bean);
                        bundle.putBoolean("fromHome", true);
                        Intent intent = new Intent(iView.getActivity(), FragmentActivity.class);
                        // The detail screen receives the ad under info, fromHome set to true, and
                        // a fixed action code.
                        intent.putExtra("action", 1383);
                        intent.putExtras(bundle);
                        iView.getActivity().startActivity(intent);
                    }
                });
                iView.updateAdvertisingAdapter(images);
            }

            @Override
            public void onError(String message) {
                iView.getDataError(message);
            }
        };
        iModel.getAdvertisingData(listener);
    }

    @Override
    public void getGoodsData(boolean isLoadMore) {
        // 未登录时取热销数据，否则先取库存，库存取完后再取热销
        if (SpCacheUtils.getAuthInfo() == null) {
            getHotList(isLoadMore);
        } else {
            // Once stock has run out, a load-more goes straight to the hot list as a load-more; a
            // refresh always restarts from stock, even when hasMoreStock is false.
            if (isLoadMore && !hasMoreStock) {
                queryHotGoodsList(true);
            } else {
                httpQueryStock(isLoadMore);
            }
        }
    }

    //    获取独家/热销的数据
    private void getHotList(boolean isLoadMore) {
        if (!isLoadMore) {
            // Only a refresh resets page; a load-more reuses the value advanced by the previous
            // full response.
            page = 1;
        }
        Rx2RequestListener<HotSaleVO> listener = new Rx2RequestListener<HotSaleVO>(iView) {
            @Override
            public void onSuccess(HotSaleVO data) {
                if (data.isState() && data.getData() != null) {
                    List<ReserveQueryGoodsVO> goodsData = data.getData().getData();
                    if (goodsData != null) {
                        // Example: page 1 returns 10 items, so loading stays on and the next call
                        // asks for page 2; 7 items end paging and page stays where it is.
                        if (goodsData.size() >= defaultGoodNum) {
                            iView.setIsLoadMore(true);
                            page++;
                        } else {
                            iView.setIsLoadMore(false);
                        }
                        List<Object> goodsList = new ArrayList<>();
                        goodsList.addAll(goodsData);
                        iView.updateGoodsAdapter(isLoadMore, goodsList);
                    }
                }
            }

            @Override
            public void onError(String message) {
                iView.getDataError(message);
            }
        };
        iModel.getHotList(page, listener);
    }

    @Override
    public void reset() {
        listSizeStock = 0;
        listSizeReserve = 0;
        tempData.clear();
        shouldNotify = false;
    }

    //获取热销库存数据。
    private void queryHotGoodsList(boolean isLoadMore) {
        Rx2RequestListener<HotGoodsData> listener = new Rx2RequestListener<HotGoodsData>(iView) {
            @Override
            public void onSuccess(HotGoodsData data) {
                List<ExhGoodsRecordVO> goodsData = data.getResponse().getData();
                // Both callers reach this request after stock paging has ended, so a load-more
                // clears the stock offset here.
                if (isLoadMore) {
                    listSizeStock = 0;
                }
                if (goodsData != null && goodsData.size() > 0) {
                    if (goodsData.size() >= defaultGoodNum) {
                        iView.setIsLoadMore(true);
                    } else {
                        iView.setIsLoadMore(false);
                    }
                    // Held stock items go first and hot items after them, all in one update;
                    // tempData is cleared afterwards so those items are not sent twice.
                    List<Object> goodsList = new ArrayList<>();
                    goodsList.addAll(tempData);
                    goodsList.addAll(goodsData);
                    iView.updateGoodsAdapter(isLoadMore, goodsList);
                    tempData.clear();
                    // Example: a first hot page of 10 makes the next request start at 10.
                    listSizeReserve += goodsData.size();
                } else {
                    // An empty or null hot list ends paging; pending stock items are still sent.
                    iView.setIsLoadMore(false);
                    if (!tempData.isEmpty()) {
                        iView.updateGoodsAdapter(isLoadMore, new ArrayList<>(tempData));
                        tempData.clear();
                    }
                }
            }

            @Override
            public void onError(String message) {
                iView.getDataError(message);
            }
        };
        // start is the count of hot items already received, which is 0 after a refresh or reset.
        iModel.queryHotGoodsList(listSizeReserve, listener);
    }

    private void httpQueryStock(boolean isLoadMore) {
        Rx2RequestListener<HomeGoodsData> listener = new Rx2RequestListener<HomeGoodsData>(iView) {
            @Override
            public void onSuccess(HomeGoodsData data) {
                List<ExhGoodsRecordVO> goodsData = new ArrayList<>();
                goodsData.addAll(data.getResponse().getData());
                // A refresh restarts both offsets, so a hot-goods request that follows it starts
                // at 0.
                if (!isLoadMore) {
                    listSizeStock = 0;
                    listSizeReserve = 0;
                }
                if (goodsData.size() > 0) {
                    Log.d(TAG, "onSuccess: >0");
                    // A full page of 10 or more is shown at once and keeps stock paging going.
                    if (goodsData.size() >= defaultGoodNum) {
                        iView.setIsLoadMore(true);
                        hasMoreStock = true;
                        shouldNotify = true;
                    } else {
                        // With a short page, say 4 items, paging moves to hot goods: the 4 items
                        // go to tempData and are not sent here, since shouldNotify is false, and
                        // queryHotGoodsList's handler puts whatever tempData holds ahead of the
                        // hot items when it runs.
                        iView.setIsLoadMore(false);
                        hasMoreStock = false;
                        shouldNotify = false;
                        queryHotGoodsList(isLoadMore);
                    }
                    tempData.addAll(goodsData);
                    if (shouldNotify) {
                        iView.updateGoodsAdapter(isLoadMore, new ArrayList<>(tempData));
                        tempData.clear();
                    }
                    // Example: a full first page of 10 makes the next load-more ask for offset 10.
                    listSizeStock += goodsData.size();
                } else {
                    hasMoreStock = false;
                    // Without stock, hot items load in the same mode as this request, so a
                    // load-more appends them and a refresh gives a fresh list.
                    queryHotGoodsList(isLoadMore);
                }
            }

            @Override
            public void onError(String message) {
                iView.getDataError(message);
            }
        };
        // A refresh always asks from offset 0 whatever the counter holds, and its handler then
        // clears the counters as well.
        iModel.httpQueryStock(isLoadMore ? listSizeStock : 0, listener);
    }

}
