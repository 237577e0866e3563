/*
 * Fetches stores through the Retrofit service and turns each Store into a list item bound to the
 * shared adapter. getStores builds the request, and each row is bound by bindData. The row's two
 * click handlers open either the store detail screen or route planning through ARouter. The
 * listener wraps the Observable, so the request result and errors reach whatever callbacks the
 * presenter supplied.
 */
package com.jalreria.erp.module.common.home.content.stores;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutActivityCommonStoreListItemBinding;
import com.jalreria.erp.module.common.home.content.Store;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.utils.OtherUtil;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreListModel implements StoreListContract.IModel {
    private static final String TAG = "StoreListModel";
    private StoreListContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, StoreListContract.IService.class);

    @Override
    public void getStores(int index, LatLng point, BaseAdapter baseAdapter, Rx2RequestListener<List<BaseItem>> listener) {
        // point must be non-null; its coordinates are converted to strings for the query.
        listener.create(service.getStores(index, String.valueOf(point.longitude),String.valueOf(point.latitude))
                .map(bean -> BaseItemWrapper.warpList(bean.getData(), o -> R.layout.layout_activity_common_store_list_item, (BaseAdapter adapter, Store store, LayoutActivityCommonStoreListItemBinding binding, int i) -> {
                    bindData(adapter, store, binding, i);
                }, baseAdapter))
                .map(ArrayList::new)
        );
    }

    private void bindData(BaseAdapter adapter, Store store, LayoutActivityCommonStoreListItemBinding binding, int i) {
        binding.tvName.setText(store.getTitle());
        binding.tvDetail.setText(getDetail(store));
        // The store flag is enabled with the certified label for authorized stores and disabled
        // with the uncertified label otherwise, so its style follows the enabled state.
        if (store.isAuthorized()) {
            binding.tvStoreFlag.setEnabled(true);
            binding.tvStoreFlag.setText("已认证");
        } else {
            binding.tvStoreFlag.setEnabled(false);
            binding.tvStoreFlag.setText("未认证");
        }
        binding.getRoot().setOnClickListener(v -> {
            onItemClick(store);
        });
        binding.floatButton.setOnClickListener(v -> {
            onRoutePlaning(store);
        });
    }

    private void onRoutePlaning(Store store) {
        if (store == null) return;
        // LatLonPoint takes latitude first, then longitude.
        LatLonPoint point = new LatLonPoint(store.getLatitude(), store.getLongitude());
        Log.d(TAG, "onRoutePlaning: point="+ point);
        Log.d(TAG, "onRoutePlaning: name="+ store.getTitle());
        // The route screen gets the store's coordinates and its address as the two bundle extras.
        ARouter.getInstance().build("/module/common/route")
                .withParcelable("KEY_SINGLE_BUNDLE", point)
                .withString("KEY_MULTIPLE_BUNDLE", store.getAddress())
                .navigation();
    }

    private String getDetail(Store store) {
        if (store == null) return "";
        // Distances over 1000 are shown in kilometers. For example, 2500 becomes 2.5, is formatted
        // by formatDoubleKeep2, and is shown as "…Km|address". A value of exactly 1000 stays
        // "1000m|address".
        if (store.getDistance() > 1000) {
            return String.format(Locale.CHINA, "%sKm|%s", OtherUtil.formatDoubleKeep2(String.valueOf(store.getDistance() * 1.0 / 1000)), store.getAddress());
        }
        return String.format(Locale.CHINA, "%dm|%s", store.getDistance(), store.getAddress());
    }

    private void onItemClick(Store store) {
        // Opens the store detail screen, passing the store id as the single extra.
        ARouter.getInstance().build("/module/common/home/content/stores/detail").withString("KEY_SINGLE_BUNDLE", store.getId()).navigation();
    }
}
