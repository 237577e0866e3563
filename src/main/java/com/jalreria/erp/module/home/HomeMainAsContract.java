package com.jalreria.erp.module.home;

import com.jalreria.erp.module.common.CarouselContract;
import com.jalreria.erp.module.home.entity.AdvertisingData;
import com.jalreria.erp.module.home.entity.HomeGoodsData;
import com.jalreria.erp.module.home.entity.HotGoodsData;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.vo.HotSaleVO;

import java.util.List;

/**
 * MVP contract of the ERP home page: the banner carousel and the goods list below it.
 */
public interface HomeMainAsContract {

    interface IView extends CarouselContract.IView {

        /**
         * The fragment ignores an empty list and keeps the current banner.
         */
        void updateAdvertisingAdapter(List<String> images);

        /**
         * Goods are stock items (ExhGoodsRecordVO) in the order they arrived; isLoadMore appends
         * them, otherwise they replace the list.
         */
        void updateGoodsAdapter(boolean isLoadMore, List<Object> goods);

        /**
         * This turns pull-to-load-more on or off. The presenter decides when no more pages remain.
         */
        void setIsLoadMore(boolean isLoadMore);

        /**
         * This is called for a failed load of either the banner or the goods.
         */
        void getDataError(String message);
    }

    interface IPresenter {

        void startBanner();

        void getAdvertisingData();

        void getGoodsData(boolean isLoadMore);

        /**
         * Forgets the paging offsets before a refresh.
         */
        void reset();
    }

    interface IModel {

        void getAdvertisingData(Rx2RequestListener<AdvertisingData> listener);

        /**
         * Paging differs per call. getHotList takes a page number, and the other two take a start
         * or offset position, which reset() clears.
         */
        void getHotList(int page, Rx2RequestListener<HotSaleVO> listener);

        void queryHotGoodsList(int start, Rx2RequestListener<HotGoodsData> listener);

        void httpQueryStock(int offset, Rx2RequestListener<HomeGoodsData> listener);
    }
}
