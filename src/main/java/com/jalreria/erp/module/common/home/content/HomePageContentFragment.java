/*
 * One home page tab showing a map of nearby stores or people, chosen by the content type in its
 * arguments. create stores the home page type and the content type under two keys, and the getters
 * read them lazily. initView binds the map view to a shared MapViewAttacher and animates layout
 * changes. Lazy view setup asks the presenter to build its UI and map, and each refresh calls
 * start.
 */
package com.jalreria.erp.module.common.home.content;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.ViewGroup;

import com.amap.api.maps.TextureMapView;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentContentFragmentBinding;
import com.jalreria.erp.module.common.home.HomePageType;
import com.jalreria.erp.module.consumer.common.provider.FragmentTitleProvider;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.attacher.MapViewAttacher;

public class HomePageContentFragment extends BaseFragment<HomePageContentContract.IPresenter, LayoutHomePageHasLoginFragmentContentFragmentBinding>
        implements HomePageContentContract.IView, FragmentTitleProvider {
    private static final String TAG = "ContentFragment";
    private MapViewAttacher attacher;
    @HomePageType
    private int type;
    @ContentType
    private int contentType;

    public static HomePageContentFragment create(@HomePageType int type, @ContentType int contentType) {
        HomePageContentFragment fragment = new HomePageContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SINGLE_BUNDLE", type);
        bundle.putInt("KEY_MULTIPLE_BUNDLE", contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A value of 0 means unread. The arguments are read once and then cached.
     */
    @Override
    public int getType() {
        if (type == 0) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                type = arguments.getInt("KEY_SINGLE_BUNDLE");
            }
        }
        return type;
    }

    @Override
    public MapViewAttacher getMapViewAttacher() {
        // The attacher is created once and reused, so initView and the presenter share the same
        // instance.
        if (attacher == null) {
            attacher = MapViewAttacher.attach(this);
        }
        return attacher;
    }

    @Override
    public int getContentType() {
        if (contentType == 0) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                contentType = arguments.getInt("KEY_MULTIPLE_BUNDLE");
            }
        }
        return contentType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_page_has_login_fragment_content_fragment;
    }

    @Override
    protected HomePageContentContract.IPresenter createPresenter() {
        return new BaseHomePageContentPresenter(this, new BaseHomePageContentModel());
    }

    @Override
    public void initView() {
        getMapViewAttacher().init(mViewBinding.mapView);
        //初始化layoutTransition
        LayoutTransition layoutTransition = new LayoutTransition();
        // Adding, removing or hiding views in the root animates over 1000 ms.
        layoutTransition.setDuration(1000);
        ((ViewGroup) mViewBinding.getRoot()).setLayoutTransition(layoutTransition);
    }

    @Override
    public String provideFragmentTitle() {
        // Any content type other than TYPE_PERSON, including an unread 0, gets the store title.
        if (getContentType() != ContentType.TYPE_PERSON) {
            return "附近的店";
        } else {
            return "附近的人";
        }
    }

    @Override
    public LayoutHomePageHasLoginFragmentContentFragmentBinding getBinding() {
        return mViewBinding;
    }

    @Override
    protected void initViewByLazy() {
        super.initViewByLazy();
        // The presenter's UI is set up first, then the map. Both calls are skipped when there is
        // no presenter.
        if (mPresenter != null) {
            mPresenter.initView();
            mPresenter.initMap();
        }
    }

    @Override
    public TextureMapView getMapView() {
        return mViewBinding.mapView;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if (mPresenter != null) {
            // start runs on every refresh the base class triggers.
            mPresenter.start();
        }
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    protected boolean shouldShowProgress() {
        return false;
    }
}
