/*
 * Map-based consumer home page. initView hides the cover layer and passes the MapView to init from
 * MapViewProvider. After that, it enables the location button and calls setDefault, so the map is
 * registered before those calls run.
 */
package com.jalreria.erp.module.consumer.home.index;

import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityHomeMapBinding;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.attacher.MapViewProvider;

public class ConsumerHomePageFragment extends BaseFragment<ConsumerHomePageContract.IPresenter, ActivityHomeMapBinding> implements ConsumerHomePageContract.IView, MapViewProvider {

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_map;
    }

    @Override
    public void initView() {
        mViewBinding.cover.setVisibility(View.GONE);
        init(mViewBinding.mapView);
        initMap();
    }

    private void initMap() {
        setLocationButtonEnable(true);
        setDefault();
    }

    @Override
    protected ConsumerHomePageContract.IPresenter createPresenter() {
        return null;
    }
}
