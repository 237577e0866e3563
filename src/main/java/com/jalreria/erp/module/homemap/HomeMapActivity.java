/*
 * Full-screen map screen with no toolbar and no presenter: initView passes the layout's map view
 * to init, applies setDefault through initMap, and wires the image to leave for the login route.
 */
package com.jalreria.erp.module.homemap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityHomeMapBinding;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.attacher.MapViewProvider;

@Route(path = "/module/homemap")
public class HomeMapActivity
        extends BaseActivity<HomeMapContract.IPresenter, ActivityHomeMapBinding>
        implements HomeMapContract.IView, MapViewProvider {


    @Override
    protected void initView() {
        super.initView();
        // The map view is handed to init first, and setDefault in initMap runs only after that.
        init(mViewBinding.mapView);
        initMap();
        initListener();
    }

    private void initMap() {
        setDefault();
    }

    private void initListener() {
        mViewBinding.image.setOnClickListener(view -> goToLogin());
    }

    private void goToLogin() {
        startActivity("/module/common/login");
        // Finishing after starting login takes the map screen off the back stack, so backing out
        // of login does not come back here.
        finish();
    }

    @Override
    protected HomeMapContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean shouldInitToolbar() {
        return false;
    }

    @Override
    protected boolean isFullWindow() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_map;
    }

}
