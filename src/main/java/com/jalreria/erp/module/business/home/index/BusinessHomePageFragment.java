/*
 * Shows the business home page as a map. initView hides the cover view and hands the binding's map
 * view to init from MapViewProvider. It then applies the default map settings and enables the
 * location button.
 */
package com.jalreria.erp.module.business.home.index;

import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityHomeMapBinding;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.attacher.MapViewProvider;

public class BusinessHomePageFragment extends BaseFragment<BusinessHomePageContract.IPresenter, ActivityHomeMapBinding> implements BusinessHomePageContract.IView, MapViewProvider {
    @Override
    public void initView() {
        mViewBinding.cover.setVisibility(View.GONE);
        // The map view is passed to init before initMap runs the default and location-button
        // settings.
        init(mViewBinding.mapView);
        initMap();
    }

    private void initMap() {
        setDefault();
        setLocationButtonEnable(true);
    }

    @Override
    protected BusinessHomePageContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_map;
    }
}
